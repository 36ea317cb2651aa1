/*
 * Creates a DeleteGroupUseCase for Koin from the scope's GroupsGateway.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.usecase.DeleteGroupUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x41 : Function2<Scope, DefinitionParameters, DeleteGroupUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteGroupUseCase =
        DeleteGroupUseCase(scope.get<GroupsGateway>())
}
