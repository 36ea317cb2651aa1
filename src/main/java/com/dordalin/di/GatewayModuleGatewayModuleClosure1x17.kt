/*
 * Supplies an EmergencyContactGateway by resolving the emergency-contacts API and the middleware
 * from the Koin scope it is invoked with.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.EmergencyContactGateway
import com.dordalin.datalayer.network.api.EmergencyContactsApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x17 : Function2<Scope, DefinitionParameters, EmergencyContactGateway> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EmergencyContactGateway {
        // Params are unused, so both arguments come from scope definitions alone.
        return EmergencyContactGateway(scope.get<EmergencyContactsApi>(), scope.get<IMiddleware>())
    }
}
