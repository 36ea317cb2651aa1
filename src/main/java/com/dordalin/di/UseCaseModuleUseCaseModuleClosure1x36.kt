/*
 * Builds a SendGeoStateUseCase for Koin from a users gateway and the current user data, both
 * looked up in the given scope.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.SendGeoStateUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x36 : Function2<Scope, DefinitionParameters, SendGeoStateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendGeoStateUseCase {
        val usersGateway = scope.get<IUsersGateway>()
        val currentUserData = scope.get<ICurrentUserData>()
        // Arguments go in constructor order, gateway first and then current user data, and both
        // lookups finish before construction.
        return SendGeoStateUseCase(usersGateway, currentUserData)
    }
}
