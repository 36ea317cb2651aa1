/*
 * Builds a UsersGateway for Koin: each of the six scope.get() calls resolves one constructor
 * argument by its declared type, and Koin throws if any has no definition.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.UsersGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x2 : (Scope, DefinitionParameters) -> UsersGateway {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UsersGateway =
        UsersGateway(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        )
}
