/*
 * Produces an UpdatePlaceUseCase for Koin from the PlacesGateway and the ILogger resolved in the
 * calling scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.UpdatePlaceUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x31 : (Scope, DefinitionParameters) -> UpdatePlaceUseCase {
    /**
     * The argument order here has to match the constructor's parameter order, because the values
     * are passed positionally.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdatePlaceUseCase =
        UpdatePlaceUseCase(
            scope.get<PlacesGateway>(),
            scope.get<ILogger>(),
        )
}
