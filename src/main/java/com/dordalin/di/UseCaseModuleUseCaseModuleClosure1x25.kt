/*
 * Builds an UpdateUserUseCase for Koin from the users gateway and the current user storage, both
 * resolved from the scope in the order the constructor declares them.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.UpdateUserUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Being a Kotlin object, this factory has one instance, but every invoke call constructs a fresh
 * use case.
 */
internal object UseCaseModuleUseCaseModuleClosure1x25 : (Scope, DefinitionParameters) -> UpdateUserUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateUserUseCase =
        UpdateUserUseCase(
            scope.get<IUsersGateway>(),
            scope.get<ICurrentUserData>(),
        )
}
