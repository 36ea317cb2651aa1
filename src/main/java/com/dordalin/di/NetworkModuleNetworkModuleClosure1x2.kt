/*
 * Binds IMiddleware to middlewareType, so resolving the interface returns the container's
 * SynchronousMiddleware. That class needs its own definition, or resolution throws.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.middleware.IMiddleware
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x2 : Function2<Scope, DefinitionParameters, IMiddleware> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): IMiddleware =
        scope.get(middlewareType)
}
