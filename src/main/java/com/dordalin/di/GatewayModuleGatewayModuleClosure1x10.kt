/*
 * Supplies a RoutesGateway to a Koin definition, resolving the routes API and the middleware from
 * the given scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.RoutesGateway
import com.dordalin.datalayer.network.api.RoutesApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x10 : Function2<Scope, DefinitionParameters, RoutesGateway> {
    /**
     * The params argument is not read, so both dependencies come from the scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): RoutesGateway {
        return RoutesGateway(scope.get<RoutesApi>(), scope.get<IMiddleware>())
    }
}
