/*
 * Supplies a GetCurrentUserCirclesUseCase for Koin. Each invoke resolves GroupsGateway from the
 * given scope and passes it as the only constructor argument.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.usecase.GetCurrentUserCirclesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x10: Function2<Scope, DefinitionParameters, GetCurrentUserCirclesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentUserCirclesUseCase {
        return GetCurrentUserCirclesUseCase(scope.get(GroupsGateway::class.java))
    }

}
