/*
 * Koin definition function that resolves the concrete GroupsGateway and passes it as
 * ICurrentUserGroupsGateway to a new StreamGroupsWithUsersFromDbUseCase.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.usecase.StreamGroupsWithUsersFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x9 : (Scope, DefinitionParameters) -> StreamGroupsWithUsersFromDbUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamGroupsWithUsersFromDbUseCase {
    // The lookup needs a GroupsGateway definition, and the cast throws ClassCastException if
    // GroupsGateway does not implement ICurrentUserGroupsGateway.
    val groupsGateway = scope.get<GroupsGateway>() as ICurrentUserGroupsGateway
    return StreamGroupsWithUsersFromDbUseCase(groupsGateway)
  }
}
