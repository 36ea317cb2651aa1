/*
 * Creates the UsersApi implementation straight from the Retrofit in the scope, so it shares that
 * Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.UsersApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x11 : Function2<Scope, DefinitionParameters, UsersApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): UsersApi =
        scope.get<Retrofit>().create(UsersApi::class.java)
}
