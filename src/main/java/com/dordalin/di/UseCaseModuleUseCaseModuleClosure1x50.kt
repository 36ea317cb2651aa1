/*
 * Koin definition function that gathers four collaborators from the scope (users gateway, current
 * user data, resources repository and emergency flags) and passes them to a new
 * SwitchInEmergencyUseCase.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IResourcesRepository
import com.dordalin.domain.storage.IUsersEmergencyFlags
import com.dordalin.domain.usecase.SwitchInEmergencyUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x50 : (Scope, DefinitionParameters) -> SwitchInEmergencyUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SwitchInEmergencyUseCase {
        val gateway = scope.get<IUsersGateway>()
        val currentUserData = scope.get<ICurrentUserData>()
        val resourcesRepository = scope.get<IResourcesRepository>()
        val emergencyFlags = scope.get<IUsersEmergencyFlags>()
        // Arguments are passed by position, so they must follow the constructor's parameter order.
        return SwitchInEmergencyUseCase(gateway, currentUserData, resourcesRepository, emergencyFlags)
    }
}
