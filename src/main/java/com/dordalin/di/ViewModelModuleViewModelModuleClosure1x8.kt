/*
 * Builds a GroupsViewModel from the Koin scope, passing it a
 * StreamGroupsWithUsersAndPlacesFromDbUseCase resolved there as its only dependency; the
 * definition parameters go unused.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.StreamGroupsWithUsersAndPlacesFromDbUseCase
import com.dordalin.viewmodel.GroupsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x8 : (Scope, DefinitionParameters) -> GroupsViewModel {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GroupsViewModel {
        return GroupsViewModel(
            streamGroupsWithUsersAndPlacesFromDbUseCase = scope.get<StreamGroupsWithUsersAndPlacesFromDbUseCase>(),
        )
    }
}
