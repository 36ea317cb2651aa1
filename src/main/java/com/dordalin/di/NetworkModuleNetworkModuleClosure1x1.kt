/*
 * Builds Retrofit from the container's OkHttpClient and Gson. The base URL is the server of
 * ModeManager's current mode, read at the moment this definition runs.
 */
package com.dordalin.di

import com.dordalin.datalayer.mode.ModeManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x1 : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): Retrofit {
        return provideRetrofit(
            scope.get(OkHttpClient::class),
            scope.get<ModeManager>().currentMode.server,
            scope.get(Gson::class)
        )
    }
}
