/*
 * Exposes a ViewModelProvider.Factory to Koin by delegating to provideFactory with the current
 * scope, ignoring the definition parameters.
 */
package com.dordalin.di

import androidx.lifecycle.ViewModelProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x24
    : Function2<Scope, DefinitionParameters, ViewModelProvider.Factory> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ViewModelProvider.Factory {
        return provideFactory(scope)
    }
}
