/*
 * Supplies a JoinToGroupUseCase for Koin, resolving GroupsGateway from the scope on each invoke.
 * It uses the same gateway type as the circles use case factory.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.usecase.JoinToGroupUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x11: Function2<Scope, DefinitionParameters, JoinToGroupUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JoinToGroupUseCase {
        return JoinToGroupUseCase(scope.get(GroupsGateway::class.java))
    }

}
