/*
 * Supplies a DrivingGateway, resolving the middleware and the driving API from the Koin scope
 * passed in.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.DrivingGateway
import com.dordalin.datalayer.network.api.DrivingApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x14 : Function2<Scope, DefinitionParameters, DrivingGateway> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DrivingGateway {
        // Middleware is passed first here, unlike the other API-backed gateways in these closures.
        return DrivingGateway(scope.get<IMiddleware>(), scope.get<DrivingApi>())
    }
}
