/*
 * Creates an UpdateGroupUseCase for Koin, backed by the GroupsGateway resolved from the scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.usecase.UpdateGroupUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x40 : Function2<Scope, DefinitionParameters, UpdateGroupUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateGroupUseCase =
        UpdateGroupUseCase(scope.get<GroupsGateway>())
}
