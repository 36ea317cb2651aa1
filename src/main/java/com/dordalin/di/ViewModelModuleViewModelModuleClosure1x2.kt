/*
 * Supplies Koin with a LoginViewModel built from five use cases and the AnalyticsLogger, all
 * resolved by type from the scope. The definition parameters go unused.
 */
package com.dordalin.di

import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.domain.usecase.FacebookAuthUseCase
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.domain.usecase.GoogleAuthUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.viewmodel.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x2
    : Function2<Scope, DefinitionParameters, LoginViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): LoginViewModel {
        // Arguments are positional, so their order here has to follow the LoginViewModel
        // constructor. Lookups run top to bottom, and the first type that cannot be resolved
        // throws and stops the rest.
        return LoginViewModel(
            scope.get<FacebookAuthUseCase>(),
            scope.get<GoogleAuthUseCase>(),
            scope.get<GetCurrentUserUseCase>(),
            scope.get<UpdateUserUseCase>(),
            scope.get<AnalyticsLogger>(),
            scope.get<UpdateMainDataUseCase>(),
        )
    }
}
