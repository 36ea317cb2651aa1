/*
 * Builds an UpdateMainDataUseCase for Koin from six dependencies fetched from the calling scope.
 * The groups, users and places gateways are requested by their concrete classes. The user data,
 * save-all and drive-protection dependencies are requested by interface.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.gateway.ISaveAllDataGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x12: Function2<Scope, DefinitionParameters, UpdateMainDataUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateMainDataUseCase {
        // Named arguments are evaluated in the order written, so the lookups run from top to
        // bottom. A missing definition stops construction at that lookup.
        return UpdateMainDataUseCase(
            groupsGateway = scope.get(GroupsGateway::class.java),
            usersGateway = scope.get(UsersGateway::class.java),
            placesGateway = scope.get(PlacesGateway::class.java),
            currentUserData = scope.get<ICurrentUserData>(),
            saveAllDataGateway = scope.get<ISaveAllDataGateway>(),
            driveProtectionGateway = scope.get<IDriveProtectionGateway>()
        )
    }

}
