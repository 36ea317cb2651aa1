/*
 * Wires a DriveViewModel from two gateways and two storage interfaces, each resolved by type from
 * the Koin scope. The definition parameters are never read.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IDrivingGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.viewmodel.DriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x19
    : Function2<Scope, DefinitionParameters, DriveViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DriveViewModel {
        // A missing definition for any of the four types makes Koin throw during resolution.
        return DriveViewModel(
            scope.get<IUsersGateway>(),
            scope.get<IDrivingGateway>(),
            scope.get<IUserSettings>(),
            scope.get<ICurrentUserData>(),
        )
    }
}
