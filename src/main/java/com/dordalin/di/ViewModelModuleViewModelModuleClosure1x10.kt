/*
 * Creates a SettingsViewModel from user settings, current-user data and the users gateway, each
 * looked up by type in the supplied Koin scope.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.viewmodel.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x10 : (Scope, DefinitionParameters) -> SettingsViewModel {
    /**
     * The parameters argument is not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsViewModel =
        SettingsViewModel(scope.get<IUserSettings>(), scope.get<ICurrentUserData>(), scope.get<IUsersGateway>())
}
