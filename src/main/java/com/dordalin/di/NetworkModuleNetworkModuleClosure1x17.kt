/*
 * Creates the CheckInApi implementation straight from the Retrofit resolved in the scope, sharing
 * that Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.CheckInApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x17 : Function2<Scope, DefinitionParameters, CheckInApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): CheckInApi =
        scope.get<Retrofit>().create(CheckInApi::class.java)
}
