/*
 * Koin factory that builds a MapModeHelper from the Android Application stored in the scope.
 */
package com.dordalin.di

import com.dordalin.helpers.MapModeHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x15 : Function2<Scope, DefinitionParameters, MapModeHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): MapModeHelper {
        // Any definition parameters passed at lookup time are ignored.
        return MapModeHelper(
            application = scope.androidApplication()
        )
    }

}
