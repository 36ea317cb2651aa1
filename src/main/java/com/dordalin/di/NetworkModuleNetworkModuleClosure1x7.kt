/*
 * Creates the OkHttpClient for Koin through provideOkHttpClient, passing it the scope's
 * interceptor and the Android context.
 */
package com.dordalin.di

import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x7 : Function2<Scope, DefinitionParameters, OkHttpClient> {

    /**
     * The interceptor is resolved by the type provideOkHttpClient declares, so a matching
     * definition must exist in the graph.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient =
        provideOkHttpClient(
            interceptor = scope.get(),
            context = scope.androidContext()
        )
}
