/*
 * Koin definition function that creates a BitmapHelper with no arguments and takes nothing from
 * the scope.
 */
package com.dordalin.di

import com.dordalin.helpers.BitmapHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x4 : (Scope, DefinitionParameters) -> BitmapHelper {
    override fun invoke(scope: Scope, params: DefinitionParameters): BitmapHelper = BitmapHelper()
}
