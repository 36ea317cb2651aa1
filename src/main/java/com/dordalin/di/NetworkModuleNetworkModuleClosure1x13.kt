/*
 * Creates the LoginsApi implementation straight from the Retrofit in the scope, sharing that
 * Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.LoginsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x13 : Function2<Scope, DefinitionParameters, LoginsApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LoginsApi =
        scope.get<Retrofit>().create(LoginsApi::class.java)
}
