/*
 * Provides a JoinNewMemberViewModel backed only by StreamGroupsWithUsersFromDbUseCase, which is
 * resolved from the Koin scope. Each invoke returns a fresh instance and ignores parameters.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.StreamGroupsWithUsersFromDbUseCase
import com.dordalin.viewmodel.JoinNewMemberViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x15 : (Scope, DefinitionParameters) -> JoinNewMemberViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JoinNewMemberViewModel =
        JoinNewMemberViewModel(scope.get<StreamGroupsWithUsersFromDbUseCase>())
}
