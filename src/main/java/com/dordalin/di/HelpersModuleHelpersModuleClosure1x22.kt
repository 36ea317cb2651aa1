/*
 * Koin factory that constructs a JoinGroupBranchLinkHelper directly, unlike
 * HelpersModuleHelpersModuleClosure1x21, which resolves that type from the scope.
 */
package com.dordalin.di

import com.dordalin.deeplinks.helpers.JoinGroupBranchLinkHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x22 :
    Function2<Scope, DefinitionParameters, JoinGroupBranchLinkHelper> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): JoinGroupBranchLinkHelper {
        // The logger is resolved by the logger parameter's type, and the Application comes from
        // Koin's Android context.
        return JoinGroupBranchLinkHelper(
            application = scope.androidApplication(),
            logger = scope.get()
        )
    }
}
