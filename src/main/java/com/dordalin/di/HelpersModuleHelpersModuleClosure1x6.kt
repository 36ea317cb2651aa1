/*
 * Koin definition function that builds a PhoneNumberHelper around the Application context of the
 * resolving scope.
 */
package com.dordalin.di

import com.dordalin.helpers.PhoneNumberHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x6 : (Scope, DefinitionParameters) -> PhoneNumberHelper {
    /**
     * Requires that Koin was started with an Android context registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PhoneNumberHelper =
        PhoneNumberHelper(scope.androidApplication())
}
