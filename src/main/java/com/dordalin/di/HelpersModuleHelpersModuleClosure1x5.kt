/*
 * Koin definition function for GroupHelper that combines the current-user data, resolved as
 * ICurrentUserData, with the Android Application from the scope.
 */
package com.dordalin.di

import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.helpers.GroupHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x5 : (Scope, DefinitionParameters) -> GroupHelper {
    /**
     * ICurrentUserData is resolved before the Application is looked up.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GroupHelper =
        GroupHelper(
            scope.get<ICurrentUserData>(),
            scope.androidApplication()
        )
}
