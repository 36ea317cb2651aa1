/*
 * Provides a SosTimerViewModel whose single dependency, a SwitchInEmergencyUseCase, is fetched
 * from the Koin scope by type. The definition parameters are ignored.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.SwitchInEmergencyUseCase
import com.dordalin.viewmodel.SosTimerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x23
    : Function2<Scope, DefinitionParameters, SosTimerViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SosTimerViewModel {
        return SosTimerViewModel(
            scope.get<SwitchInEmergencyUseCase>(),
        )
    }
}
