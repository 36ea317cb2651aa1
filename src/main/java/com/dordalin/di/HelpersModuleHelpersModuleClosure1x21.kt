/*
 * Koin factory that returns a JoinGroupBranchLinkHelper by looking the type up in the scope rather
 * than constructing one.
 */
package com.dordalin.di

import com.dordalin.deeplinks.helpers.JoinGroupBranchLinkHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x21 :
    Function2<Scope, DefinitionParameters, JoinGroupBranchLinkHelper> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): JoinGroupBranchLinkHelper {
        // Yields whatever the type's registered definition produces.
        return scope.get()
    }
}
