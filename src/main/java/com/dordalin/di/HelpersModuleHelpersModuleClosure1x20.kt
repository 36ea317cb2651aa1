/*
 * Koin factory that builds a ContactsHelper, passing the scope's Android Application as its
 * applicationContext argument and ignoring definition parameters.
 */
package com.dordalin.di

import com.dordalin.helpers.ContactsHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x20 : Function2<Scope, DefinitionParameters, ContactsHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ContactsHelper {
        return ContactsHelper(
            applicationContext = scope.androidApplication()
        )
    }

}
