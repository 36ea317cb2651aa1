/*
 * Builds a Middleware for Koin by resolving each constructor dependency from the scope by its
 * parameter type. The definition parameters are ignored.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.middleware.Middleware
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x3 : Function2<Scope, DefinitionParameters, Middleware> {

    /**
     * The unauthorized handler is built here from the Android application and one more scoped
     * dependency, instead of being fetched whole from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Middleware =
        Middleware(
            userData = scope.get(),
            resourcesRepository = scope.get(),
            logger = scope.get(),
            api = scope.get(),
            unauthorizedHandler = provideUnauthorizedHandler(
                    scope.androidApplication(),
                    scope.get()
            )
        )
}
