/*
 * Builds a ClearAllDataGateway for Koin from one argument resolved from the scope by its declared
 * type; the definition parameters are unused.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.ClearAllDataGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x7 : (Scope, DefinitionParameters) -> ClearAllDataGateway {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearAllDataGateway =
        ClearAllDataGateway(scope.get())
}
