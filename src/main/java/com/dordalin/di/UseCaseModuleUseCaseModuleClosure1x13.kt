/*
 * Builds a ProcessUnsentLocationUseCase for Koin from a location gateway and a logger. Both are
 * resolved from the calling scope by their interface types.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILocationGateway
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.ProcessUnsentLocationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x13: Function2<Scope, DefinitionParameters, ProcessUnsentLocationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcessUnsentLocationUseCase {
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return ProcessUnsentLocationUseCase(scope.get<ILocationGateway>(), scope.get<ILogger>())
    }

}
