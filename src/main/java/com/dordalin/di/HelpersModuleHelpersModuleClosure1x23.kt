/*
 * Koin factory that builds a JoinGroupDynamicLinkHelper from the scope's Android Application
 * alone; it resolves no other dependencies and ignores definition parameters.
 */
package com.dordalin.di

import com.dordalin.deeplinks.helpers.JoinGroupDynamicLinkHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x23 :
    Function2<Scope, DefinitionParameters, JoinGroupDynamicLinkHelper> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): JoinGroupDynamicLinkHelper {
        return JoinGroupDynamicLinkHelper(application = scope.androidApplication())
    }
}
