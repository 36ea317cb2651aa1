/*
 * Builds a SwitchDriveProtectionUseCase from two gateways and the current user data, all resolved
 * from the scope.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.SwitchDriveProtectionUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x46 : Function2<Scope, DefinitionParameters, SwitchDriveProtectionUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SwitchDriveProtectionUseCase {
        // The lookups run top to bottom, and the first failure throws before construction.
        val usersGateway = scope.get<IUsersGateway>()
        val driveProtectionGateway = scope.get<IDriveProtectionGateway>()
        val currentUserData = scope.get<ICurrentUserData>()
        // Argument order must match the constructor's parameter order.
        return SwitchDriveProtectionUseCase(usersGateway, driveProtectionGateway, currentUserData)
    }
}
