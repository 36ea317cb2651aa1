/*
 * Supplies a ClearNotificationsGateway, whose only dependency is the Application resolved from the
 * Koin scope.
 */
package com.dordalin.di

import android.app.Application
import com.dordalin.datalayer.gateway.ClearNotificationsGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x18 : Function2<Scope, DefinitionParameters, ClearNotificationsGateway> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ClearNotificationsGateway {
        // The Application must be registered in the scope, or get throws. Params are ignored.
        return ClearNotificationsGateway(scope.get<Application>())
    }
}
