/*
 * Builds a DriveHistoryViewModel from a caller-supplied Int plus two scope lookups. Of the
 * factories shown, this is the only one that reads its definition parameters.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IDrivingGateway
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.viewmodel.DriveHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x20
    : Function2<Scope, DefinitionParameters, DriveHistoryViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DriveHistoryViewModel {
        return DriveHistoryViewModel(
            parameters.component1<Int>(),
            scope.get<IDrivingGateway>(),
            scope.get<IUserSettings>(),
        )
    }
}
