/*
 * Koin factory that builds a MarkerHelper from the Android Application and two helpers resolved
 * from the scope.
 */
package com.dordalin.di

import com.dordalin.helpers.MarkerHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x2 : Function2<Scope, DefinitionParameters, MarkerHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): MarkerHelper {
        // avatarHelper and bitmapHelper are looked up by their parameter types, so both need
        // definitions before this runs.
        return MarkerHelper(
            application = scope.androidApplication(),
            avatarHelper = scope.get(),
            bitmapHelper = scope.get()
        )
    }

}
