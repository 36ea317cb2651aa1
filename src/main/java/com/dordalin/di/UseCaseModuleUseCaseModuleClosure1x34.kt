/*
 * Builds an UpdateUserAvatarUseCase from one dependency resolved out of the given scope.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.UpdateUserAvatarUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x34 : Function2<Scope, DefinitionParameters, UpdateUserAvatarUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateUserAvatarUseCase =
        UpdateUserAvatarUseCase(scope.get())
}
