/*
 * Builds a new CreateGuestViewModel on every invoke, resolving its three use cases from the given
 * Koin scope.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.viewmodel.CreateGuestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x1 : (Scope, DefinitionParameters) -> CreateGuestViewModel {
    /**
     * Dependencies are fetched in the constructor's argument order, and the parameters argument is
     * never read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateGuestViewModel =
        CreateGuestViewModel(
            scope.get<CreateGuestUseCase>(),
            scope.get<UpdateUserUseCase>(),
            scope.get<UpdateMainDataUseCase>()
        )
}
