/*
 * Koin factory that builds an AddressHelper from the Android context stored in Koin and a DAO
 * resolved by type.
 */
package com.dordalin.di

import com.dordalin.helpers.AddressHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x11 : Function2<Scope, DefinitionParameters, AddressHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): AddressHelper {
        // The DAO's concrete type is inferred from AddressHelper's dao parameter.
        return AddressHelper(
            applicationContext = scope.androidContext(),
            dao = scope.get()
        )
    }

}
