/*
 * Builds an EnterCodeViewModel for Koin from the scope it is given, resolving eleven dependencies:
 * the phone auth, activation and add-login use cases, the clear-data, current-user and update use
 * cases, the phone number helper, the analytics logger and the Application. The object is a plain
 * function of scope and parameters, so it can stand where a definition lambda is expected, and it
 * never reads the parameters.
 */
package com.dordalin.di

import android.app.Application
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.domain.usecase.ActivateAddedPhoneLoginUseCase
import com.dordalin.domain.usecase.AddPhoneLoginUseCase
import com.dordalin.domain.usecase.ClearAllDataUseCase
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.domain.usecase.PhoneActivateAuthUseCase
import com.dordalin.domain.usecase.PhoneAuthUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.helpers.PhoneNumberHelper
import com.dordalin.viewmodel.EnterCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x4 : (Scope, DefinitionParameters) -> EnterCodeViewModel {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): EnterCodeViewModel {
        // Named arguments are evaluated in the order written, so if any of these types has no
        // definition, resolution stops at that lookup and no view model is built.
        return EnterCodeViewModel(
            activateUseCase = scope.get<PhoneActivateAuthUseCase>(),
            activateAddedUseCase = scope.get<ActivateAddedPhoneLoginUseCase>(),
            authUseCase = scope.get<PhoneAuthUseCase>(),
            addUseCase = scope.get<AddPhoneLoginUseCase>(),
            clearAllDataUseCase = scope.get<ClearAllDataUseCase>(),
            phoneNumberHelper = scope.get<PhoneNumberHelper>(),
            currentUserUseCase = scope.get<GetCurrentUserUseCase>(),
            updateUserUseCase = scope.get<UpdateUserUseCase>(),
            analyticsLogger = scope.get<AnalyticsLogger>(),
            app = scope.get<Application>(),
            useCase = scope.get<UpdateMainDataUseCase>(),
        )
    }
}
