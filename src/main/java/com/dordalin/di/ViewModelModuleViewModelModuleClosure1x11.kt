/*
 * Constructs a JoinGroupViewModel from two use cases, the analytics logger and the Android
 * Application, each obtained from the Koin scope passed to invoke.
 */
package com.dordalin.di

import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.domain.usecase.JoinToGroupUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.viewmodel.JoinGroupViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x11 : (Scope, DefinitionParameters) -> JoinGroupViewModel {
    /**
     * androidApplication() only resolves when Koin was started with an Android context; otherwise
     * this lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JoinGroupViewModel =
        JoinGroupViewModel(
            scope.get<JoinToGroupUseCase>(),
            scope.get<UpdateMainDataUseCase>(),
            scope.get<AnalyticsLogger>(),
            scope.androidApplication()
        )
}
