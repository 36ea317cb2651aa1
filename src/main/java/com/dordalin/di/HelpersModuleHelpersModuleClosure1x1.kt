/*
 * Koin definition factory that builds a GlideHelper from the Android Application held by the
 * scope, ignoring any definition parameters.
 */
package com.dordalin.di

import com.dordalin.helpers.GlideHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x1 : Function2<Scope, DefinitionParameters, GlideHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): GlideHelper {
        // androidApplication() needs Koin to have been started with an Android context, or
        // resolution fails.
        return GlideHelper(scope.androidApplication())
    }

}
