/*
 * Koin definition function that builds GetCurrentUserUseCase from the users gateway and the
 * current user data, both resolved from the scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.GetCurrentUserUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x7 : (Scope, DefinitionParameters) -> GetCurrentUserUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentUserUseCase {
        // Resolved by the concrete UsersGateway type, so a definition for that class must exist;
        // the cast then exposes it as IUsersGateway.
        val gateway = scope.get<UsersGateway>() as IUsersGateway
        val currentUserData = scope.get<ICurrentUserData>()
        return GetCurrentUserUseCase(gateway, currentUserData)
    }
}
