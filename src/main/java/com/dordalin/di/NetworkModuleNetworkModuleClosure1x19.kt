/*
 * Creates the EmergencyContactsApi implementation straight from the Retrofit resolved in the
 * scope, sharing that Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.EmergencyContactsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x19 : Function2<Scope, DefinitionParameters, EmergencyContactsApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): EmergencyContactsApi =
        scope.get<Retrofit>().create(EmergencyContactsApi::class.java)
}
