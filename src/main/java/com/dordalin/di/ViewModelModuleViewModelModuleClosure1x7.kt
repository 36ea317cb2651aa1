/*
 * Gives Koin a new MapSharedViewModel on each call, taking nothing from the scope or the
 * parameters.
 */
package com.dordalin.di

import com.dordalin.viewmodel.MapSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x7 : (Scope, DefinitionParameters) -> MapSharedViewModel {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): MapSharedViewModel {
        return MapSharedViewModel()
    }
}
