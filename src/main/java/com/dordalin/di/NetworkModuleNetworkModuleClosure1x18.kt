/*
 * Creates the DrivingApi implementation straight from the Retrofit resolved in the scope, sharing
 * that Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.DrivingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x18 : Function2<Scope, DefinitionParameters, DrivingApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): DrivingApi =
        scope.get<Retrofit>().create(DrivingApi::class.java)
}
