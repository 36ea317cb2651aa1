/*
 * Builds a ManagePlaceViewModel from the use cases to create, update and delete places, to stream
 * groups and to look up a place by id, together with the PlacePoiUseCase, last-location storage
 * and the Android Application, all taken from the Koin scope.
 */
package com.dordalin.di

import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.domain.usecase.CreatePlaceUseCase
import com.dordalin.domain.usecase.DeletePlaceUseCase
import com.dordalin.domain.usecase.GetPlaceWithGroupsByIdFromDbUseCase
import com.dordalin.domain.usecase.PlacePoiUseCase
import com.dordalin.domain.usecase.StreamGroupsWithUsersFromDbUseCase
import com.dordalin.domain.usecase.UpdatePlaceUseCase
import com.dordalin.viewmodel.ManagePlaceViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x16 : (Scope, DefinitionParameters) -> ManagePlaceViewModel {
    /**
     * The JoinNewMemberViewModel factory requests the same StreamGroupsWithUsersFromDbUseCase
     * type, and how Koin registers that type decides whether both factories share one object.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManagePlaceViewModel =
        ManagePlaceViewModel(
            scope.get<CreatePlaceUseCase>(),
            scope.get<UpdatePlaceUseCase>(),
            scope.get<DeletePlaceUseCase>(),
            scope.get<StreamGroupsWithUsersFromDbUseCase>(),
            scope.get<GetPlaceWithGroupsByIdFromDbUseCase>(),
            scope.get<PlacePoiUseCase>(),
            scope.get<ILastUserLocation>(),
            scope.androidApplication()
        )
}
