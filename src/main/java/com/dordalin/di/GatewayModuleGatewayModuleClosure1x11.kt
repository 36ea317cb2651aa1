/*
 * Supplies a BillingGateway to a Koin definition, taking the billing API and the middleware from
 * the scope it is invoked with.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.BillingGateway
import com.dordalin.datalayer.network.api.BillingApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x11 : Function2<Scope, DefinitionParameters, BillingGateway> {
    /**
     * Definition parameters are ignored, so callers cannot override either dependency.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BillingGateway {
        return BillingGateway(scope.get<BillingApi>(), scope.get<IMiddleware>())
    }
}
