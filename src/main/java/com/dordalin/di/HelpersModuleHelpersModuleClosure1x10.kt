/*
 * Koin factory that builds a RoutesHelper from the Android Application and two dependencies
 * resolved by type from the same scope.
 */
package com.dordalin.di

import com.dordalin.helpers.RoutesHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x10 : Function2<Scope, DefinitionParameters, RoutesHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): RoutesHelper {
        // Lookup fails at this point if the places DAO type or MarkerHelper has no definition in
        // the scope.
        return RoutesHelper(
            placesDao = scope.get(),
            markerHelper = scope.get(),
            application = scope.androidApplication()
        )
    }

}
