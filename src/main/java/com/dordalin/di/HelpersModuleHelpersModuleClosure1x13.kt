/*
 * Koin factory that builds a GroupColorsHelper from the Android Application in the scope, so Koin
 * must have been started with an Android context.
 */
package com.dordalin.di

import com.dordalin.helpers.GroupColorsHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x13 :
    Function2<Scope, DefinitionParameters, GroupColorsHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): GroupColorsHelper {
        return GroupColorsHelper(app = scope.androidApplication())
    }

}
