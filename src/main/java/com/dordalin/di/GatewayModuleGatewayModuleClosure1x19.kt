/*
 * Builds a LocationGateway from five Koin-scope dependencies: the location API, the location and
 * user DAOs, the current-user data and the middleware.
 */
package com.dordalin.di

import com.dordalin.datalayer.database.dao.LocationDao
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.datalayer.gateway.LocationGateway
import com.dordalin.datalayer.network.api.LocationApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.storage.ICurrentUserData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x19 : Function2<Scope, DefinitionParameters, LocationGateway> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocationGateway {
        // Resolution runs left to right and stops with an exception at the first missing
        // definition. Params are not read.
        return LocationGateway(scope.get<LocationApi>(), scope.get<LocationDao>(), scope.get<UserDao>(), scope.get<ICurrentUserData>(), scope.get<IMiddleware>())
    }
}
