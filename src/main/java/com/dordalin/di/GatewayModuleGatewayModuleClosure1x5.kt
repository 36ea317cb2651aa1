/*
 * Builds a LoginsGateway for Koin from three constructor arguments, each resolved from the scope
 * by its declared type; the definition parameters are ignored.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.LoginsGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x5 : (Scope, DefinitionParameters) -> LoginsGateway {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginsGateway =
        LoginsGateway(
            scope.get(), scope.get(), scope.get(),
        )
}
