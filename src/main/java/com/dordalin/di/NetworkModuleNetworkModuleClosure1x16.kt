/*
 * Creates the BillingApi implementation straight from the Retrofit resolved in the scope, sharing
 * that Retrofit's base URL, client and Gson.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.BillingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x16 : Function2<Scope, DefinitionParameters, BillingApi> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): BillingApi =
        scope.get<Retrofit>().create(BillingApi::class.java)
}
