/*
 * Builds an AuthenticationGateway for Koin from two constructor arguments, each resolved from the
 * scope by its declared type; the definition parameters are not used.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.AuthenticationGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x20 : (Scope, DefinitionParameters) -> AuthenticationGateway {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthenticationGateway =
        AuthenticationGateway(scope.get(), scope.get())
}
