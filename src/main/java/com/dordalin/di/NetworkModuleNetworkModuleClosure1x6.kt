/*
 * Builds the RequestInterceptor for Koin from the scoped user data, the logger and the Android
 * application. The definition parameters are unused.
 */
package com.dordalin.di

import com.dordalin.network.RequestInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x6 : Function2<Scope, DefinitionParameters, RequestInterceptor> {

    /**
     * androidApplication() only works if Koin was started with an Android application; otherwise
     * resolution fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestInterceptor =
        RequestInterceptor(
            userData = scope.get(),
            logger = scope.get(),
            app = scope.androidApplication(),
        )
}
