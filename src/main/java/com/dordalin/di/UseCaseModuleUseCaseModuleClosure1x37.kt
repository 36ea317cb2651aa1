/*
 * Koin definition function producing a DeleteUserFromGroupUseCase wired to the scope's
 * GroupsGateway.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.usecase.DeleteUserFromGroupUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x37 : Function2<Scope, DefinitionParameters, DeleteUserFromGroupUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteUserFromGroupUseCase =
        DeleteUserFromGroupUseCase(scope.get<GroupsGateway>())
}
