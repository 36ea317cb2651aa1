/*
 * Supplies the RefreshTokenApi for Koin by passing the scope's retrofit dependency to
 * provideRefreshTokenApi. The definition parameters are unused.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.RefreshTokenApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x5 : Function2<Scope, DefinitionParameters, RefreshTokenApi> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RefreshTokenApi =
        provideRefreshTokenApi(
            retrofit = scope.get()
        )
}
