/*
 * Creates the PlacesApi implementation straight from the Retrofit in the scope, sharing that
 * Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.PlacesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x14 : Function2<Scope, DefinitionParameters, PlacesApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): PlacesApi =
        scope.get<Retrofit>().create(PlacesApi::class.java)
}
