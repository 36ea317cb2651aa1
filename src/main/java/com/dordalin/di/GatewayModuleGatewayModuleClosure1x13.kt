/*
 * Supplies a CheckInGateway by resolving the check-in API and the middleware from the Koin scope
 * passed in.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.CheckInGateway
import com.dordalin.datalayer.network.api.CheckInApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x13 : Function2<Scope, DefinitionParameters, CheckInGateway> {
    /**
     * Only the scope is used, and the params argument is read nowhere.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CheckInGateway {
        return CheckInGateway(scope.get<CheckInApi>(), scope.get<IMiddleware>())
    }
}
