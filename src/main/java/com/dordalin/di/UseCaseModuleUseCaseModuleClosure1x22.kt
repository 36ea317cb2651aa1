/*
 * Supplies Koin with a ClearAllDataUseCase by resolving five collaborators from the calling scope:
 * the clear-all-data gateway, current user storage, last user location storage, the drive
 * protection gateway and the notification clearing gateway.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IClearAllDataGateway
import com.dordalin.domain.gateway.IClearNotificationsGateway
import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.domain.usecase.ClearAllDataUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x22 : (Scope, DefinitionParameters) -> ClearAllDataUseCase {
    /**
     * The arguments are positional, so reordering these lookups or the constructor's parameters
     * must be done together or the wrong types will fail to compile.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearAllDataUseCase =
        ClearAllDataUseCase(
            scope.get<IClearAllDataGateway>(),
            scope.get<ICurrentUserData>(),
            scope.get<ILastUserLocation>(),
            scope.get<IDriveProtectionGateway>(),
            scope.get<IClearNotificationsGateway>(),
        )
}
