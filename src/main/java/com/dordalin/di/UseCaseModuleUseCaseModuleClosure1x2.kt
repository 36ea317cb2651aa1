/*
 * Builds a FacebookAuthUseCase for Koin from the AuthenticationGateway and the current user data
 * held in the calling scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.AuthenticationGateway
import com.dordalin.domain.usecase.FacebookAuthUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x2: Function2<Scope, DefinitionParameters, FacebookAuthUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FacebookAuthUseCase = FacebookAuthUseCase(
        gateway = scope.get(AuthenticationGateway::class),
        currentUserData = scope.get()
    )
}
