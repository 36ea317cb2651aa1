/*
 * Builds a ManageGroupViewModel for Koin by resolving nine dependencies from the given scope and
 * passing them positionally to the constructor. The definition parameters are never read, so every
 * instance is wired only from scope definitions.
 */
package com.dordalin.di

import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.CreateGroupUseCase
import com.dordalin.domain.usecase.DeleteGroupUseCase
import com.dordalin.domain.usecase.DeleteUserFromGroupUseCase
import com.dordalin.domain.usecase.StreamAllPlacesWithCirclesFromDbUseCase
import com.dordalin.domain.usecase.StreamOwnPlacesWithGroupsFromDbUseCase
import com.dordalin.domain.usecase.UpdateGroupUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdatePlaceUseCase
import com.dordalin.viewmodel.ManageGroupViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x17
    : Function2<Scope, DefinitionParameters, ManageGroupViewModel> {
    // Each scope.get resolves by type alone. If any of the nine types has no definition in the
    // scope, Koin throws and no view model is created.
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ManageGroupViewModel {
        return ManageGroupViewModel(
            scope.get<CreateGroupUseCase>(),
            scope.get<UpdateGroupUseCase>(),
            scope.get<UpdatePlaceUseCase>(),
            scope.get<StreamAllPlacesWithCirclesFromDbUseCase>(),
            scope.get<StreamOwnPlacesWithGroupsFromDbUseCase>(),
            scope.get<UpdateMainDataUseCase>(),
            scope.get<DeleteUserFromGroupUseCase>(),
            scope.get<DeleteGroupUseCase>(),
            scope.get<ICurrentUserData>(),
        )
    }
}
