/*
 * Koin factory that builds a DriveProtectionRoutesHelper from the scope's Android Application.
 */
package com.dordalin.di

import com.dordalin.helpers.DriveProtectionRoutesHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x18 :
    Function2<Scope, DefinitionParameters, DriveProtectionRoutesHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): DriveProtectionRoutesHelper {
        // The Application is passed as the context argument, so the helper holds an
        // application-wide context rather than one tied to a screen.
        return DriveProtectionRoutesHelper(
            context = scope.androidApplication()
        )
    }

}
