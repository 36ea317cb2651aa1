/*
 * Supplies a new MainDataViewModel on each invoke; its only dependency, the UpdateUserUseCase,
 * comes from the Koin scope, and parameters is ignored.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.viewmodel.MainDataViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x12 : (Scope, DefinitionParameters) -> MainDataViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainDataViewModel =
        MainDataViewModel(scope.get<UpdateUserUseCase>())
}
