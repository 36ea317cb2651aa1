/*
 * Koin definition function that builds a StreamGroupsWithUsersAndPlacesFromDbUseCase on top of the
 * scope's GroupsGateway.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.usecase.StreamGroupsWithUsersAndPlacesFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x43 : Function2<Scope, DefinitionParameters, StreamGroupsWithUsersAndPlacesFromDbUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamGroupsWithUsersAndPlacesFromDbUseCase =
        StreamGroupsWithUsersAndPlacesFromDbUseCase(scope.get<GroupsGateway>())
}
