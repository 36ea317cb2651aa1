/*
 * Koin factory that creates a DriveProtectionHelper with no arguments, reading neither the scope
 * nor the definition parameters.
 */
package com.dordalin.di

import com.dordalin.helpers.DriveProtectionHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x17 :
    Function2<Scope, DefinitionParameters, DriveProtectionHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): DriveProtectionHelper {
        return DriveProtectionHelper()
    }

}
