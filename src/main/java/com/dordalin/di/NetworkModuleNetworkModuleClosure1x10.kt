/*
 * Resolves Retrofit from the scope and passes it to provideLocationApi, which creates the
 * LocationApi implementation bound to that base URL.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.LocationApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x10 : Function2<Scope, DefinitionParameters, LocationApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LocationApi =
        provideLocationApi(scope.get(Retrofit::class))
}
