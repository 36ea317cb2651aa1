/*
 * Builds an EnterPhoneViewModel from two phone use cases, a PhoneNumberHelper and the Application,
 * all fetched by type from the Koin scope.
 */
package com.dordalin.di

import android.app.Application
import com.dordalin.domain.usecase.AddPhoneLoginUseCase
import com.dordalin.domain.usecase.PhoneAuthUseCase
import com.dordalin.helpers.PhoneNumberHelper
import com.dordalin.viewmodel.EnterPhoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x3
    : Function2<Scope, DefinitionParameters, EnterPhoneViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): EnterPhoneViewModel {
        // The Application is looked up here as an ordinary scope definition by type, unlike the
        // androidApplication() call used for DrivingSafetyViewModel.
        return EnterPhoneViewModel(
            scope.get<PhoneAuthUseCase>(),
            scope.get<AddPhoneLoginUseCase>(),
            scope.get<PhoneNumberHelper>(),
            scope.get<Application>(),
        )
    }
}
