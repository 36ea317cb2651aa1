/*
 * Koin factory that builds a DistanceUnitsHelper from the Android Application stored in the scope,
 * ignoring definition parameters.
 */
package com.dordalin.di

import com.dordalin.helpers.DistanceUnitsHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x16 :
    Function2<Scope, DefinitionParameters, DistanceUnitsHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): DistanceUnitsHelper {
        // Resolution fails if Koin was started without an Android context.
        return DistanceUnitsHelper(
            application = scope.androidApplication()
        )
    }

}
