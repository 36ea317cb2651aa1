/*
 * Koin definition function that builds a BranchLinkHelper from the Android Application held by the
 * resolving scope.
 */
package com.dordalin.di

import com.dordalin.deeplinks.helpers.BranchLinkHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x24 : (Scope, DefinitionParameters) -> BranchLinkHelper {
    /**
     * Fails if the Koin application was started without an Android context.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BranchLinkHelper =
        BranchLinkHelper(
            scope.androidApplication()
        )
}
