/*
 * Builds a PlacesGateway for Koin: each of the six scope.get() calls resolves one constructor
 * argument by its declared type, and Koin throws if any has no definition.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x9 : (Scope, DefinitionParameters) -> PlacesGateway {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlacesGateway =
        PlacesGateway(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        )
}
