/*
 * Creates a PermissionsFragmentViewModel whose only dependency, GetCurrentUserUseCase, is resolved
 * from the given Koin scope; the definition parameters are not used.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.viewmodel.PermissionsFragmentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x6 : (Scope, DefinitionParameters) -> PermissionsFragmentViewModel {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionsFragmentViewModel {
        return PermissionsFragmentViewModel(getCurrentUserUseCase = scope.get<GetCurrentUserUseCase>())
    }
}
