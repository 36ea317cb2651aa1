/*
 * Koin factory function that builds a CreateGuestUseCase from the calling scope. Each time invoke
 * runs, it resolves the authentication gateway and the current user data by type.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.AuthenticationGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.CreateGuestUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x1: Function2<Scope, DefinitionParameters, CreateGuestUseCase> {
    /**
     * If the scope has no definition for either type, Koin's get throws instead of returning null,
     * so construction fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateGuestUseCase =  CreateGuestUseCase(
        guestAuthGateway = scope.get(AuthenticationGateway::class),
        currentUserData = scope.get<ICurrentUserData>()
    )

}
