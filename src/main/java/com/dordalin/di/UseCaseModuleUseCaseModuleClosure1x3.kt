/*
 * Builds a GoogleAuthUseCase for Koin from the AuthenticationGateway and the current user storage,
 * both looked up in the scope it is invoked with.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.AuthenticationGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.GoogleAuthUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x3 : (Scope, DefinitionParameters) -> GoogleAuthUseCase {
    /**
     * The authentication gateway is requested by its concrete class, while the user storage is
     * requested through its interface.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GoogleAuthUseCase =
        GoogleAuthUseCase(
            scope.get<AuthenticationGateway>(),
            scope.get<ICurrentUserData>(),
        )
}
