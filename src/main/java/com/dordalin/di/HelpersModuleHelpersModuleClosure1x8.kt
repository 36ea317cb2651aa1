/*
 * Koin definition function that returns a new FacebookAuthHelper on each invocation and reads
 * neither the scope nor the parameters.
 */
package com.dordalin.di

import com.dordalin.helpers.FacebookAuthHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x8 : (Scope, DefinitionParameters) -> FacebookAuthHelper {
    override fun invoke(scope: Scope, params: DefinitionParameters): FacebookAuthHelper =
        FacebookAuthHelper()
}
