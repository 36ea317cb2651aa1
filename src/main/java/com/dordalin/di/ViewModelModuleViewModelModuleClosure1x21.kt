/*
 * Creates a DrivingSafetyViewModel from a scope-resolved use case and the Android Application that
 * Koin was started with.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.SwitchDriveProtectionUseCase
import com.dordalin.viewmodel.DrivingSafetyViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x21
    : Function2<Scope, DefinitionParameters, DrivingSafetyViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DrivingSafetyViewModel {
        return DrivingSafetyViewModel(
            scope.get<SwitchDriveProtectionUseCase>(),
            scope.androidApplication(),
        )
    }
}
