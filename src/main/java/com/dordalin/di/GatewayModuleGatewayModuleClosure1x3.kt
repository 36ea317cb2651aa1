/*
 * Builds a GroupsGateway for Koin: each of the six scope.get() calls resolves one constructor
 * argument by its declared type, and the definition parameters go unused.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x3 : (Scope, DefinitionParameters) -> GroupsGateway {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GroupsGateway =
        GroupsGateway(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        )
}
