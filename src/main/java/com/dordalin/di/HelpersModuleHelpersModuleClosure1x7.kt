/*
 * Koin definition function that constructs a GoogleAuthHelper with no dependencies, reading
 * neither the scope nor the parameters.
 */
package com.dordalin.di

import com.dordalin.helpers.GoogleAuthHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x7 : (Scope, DefinitionParameters) -> GoogleAuthHelper {
    override fun invoke(scope: Scope, params: DefinitionParameters): GoogleAuthHelper =
        GoogleAuthHelper()
}
