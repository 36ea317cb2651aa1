/*
 * Creates the RoutesApi implementation straight from the Retrofit in the scope, so route responses
 * decode with its Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.RoutesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x15 : Function2<Scope, DefinitionParameters, RoutesApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): RoutesApi =
        scope.get<Retrofit>().create(RoutesApi::class.java)
}
