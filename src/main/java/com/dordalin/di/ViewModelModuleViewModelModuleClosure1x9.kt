/*
 * Builds a PlacesViewModel from the Koin scope with two dependencies, a
 * StreamOwnPlacesWithGroupsFromDbUseCase and the ICurrentUserData store, both resolved on each
 * call, and ignores its definition parameters.
 */
package com.dordalin.di

import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.StreamOwnPlacesWithGroupsFromDbUseCase
import com.dordalin.viewmodel.PlacesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x9 : (Scope, DefinitionParameters) -> PlacesViewModel {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PlacesViewModel {
        return PlacesViewModel(
            streamOwnPlacesWithGroupsFromDbUseCase = scope.get<StreamOwnPlacesWithGroupsFromDbUseCase>(),
            currentUserData = scope.get<ICurrentUserData>(),
        )
    }
}
