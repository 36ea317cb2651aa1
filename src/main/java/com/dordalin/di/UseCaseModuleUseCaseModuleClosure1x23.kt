/*
 * Factory function that Koin invokes to create a DeleteUserUseCase, resolving its single
 * IUsersGateway dependency from the scope it is called with.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.usecase.DeleteUserUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x23 : (Scope, DefinitionParameters) -> DeleteUserUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteUserUseCase =
        DeleteUserUseCase(
            scope.get<IUsersGateway>(),
        )
}
