/*
 * Builds a SynchronousMiddleware for Koin with the same scoped dependencies and handler wiring as
 * the Middleware definition. The definition parameters are ignored.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.middleware.SynchronousMiddleware
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x4 : (Scope, DefinitionParameters) -> SynchronousMiddleware {
    /**
     * The return type is inferred from the constructor call, so it stays SynchronousMiddleware,
     * matching the declared function type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        SynchronousMiddleware(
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
