/*
 * Creates a ProfileViewModel from the user-routes use case, the UserDao and current-user data,
 * pulling each from the Koin scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.GetUserRoutesUseCase
import com.dordalin.viewmodel.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x14 : (Scope, DefinitionParameters) -> ProfileViewModel {
    /**
     * The UserDao is handed over directly from the data layer, not wrapped in a use case.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel =
        ProfileViewModel(
            scope.get<GetUserRoutesUseCase>(),
            scope.get<UserDao>(),
            scope.get<ICurrentUserData>()
        )
}
