/*
 * Creates a CreateGroupUseCase for Koin, resolving the concrete GroupsGateway and the ILogger from
 * the scope and passing them in constructor order.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.CreateGroupUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x33 : (Scope, DefinitionParameters) -> CreateGroupUseCase {
    /**
     * The gateway is looked up by its concrete class, so a definition bound to GroupsGateway
     * itself must exist.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateGroupUseCase =
        CreateGroupUseCase(
            scope.get<GroupsGateway>(),
            scope.get<ILogger>(),
        )
}
