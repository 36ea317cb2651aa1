/*
 * Creates the GroupsApi implementation straight from the Retrofit in the scope, sharing that
 * Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.GroupsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x12 : Function2<Scope, DefinitionParameters, GroupsApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GroupsApi =
        scope.get<Retrofit>().create(GroupsApi::class.java)
}
