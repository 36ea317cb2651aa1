/*
 * Supplies Koin with a DeletePlaceUseCase built from the PlacesGateway and the ILogger, each
 * resolved from the scope handed to invoke.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.DeletePlaceUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x32 : (Scope, DefinitionParameters) -> DeletePlaceUseCase {
    /**
     * If either type has no definition in the scope, Koin throws during resolution and no
     * DeletePlaceUseCase is created.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeletePlaceUseCase =
        DeletePlaceUseCase(
            scope.get<PlacesGateway>(),
            scope.get<ILogger>(),
        )
}
