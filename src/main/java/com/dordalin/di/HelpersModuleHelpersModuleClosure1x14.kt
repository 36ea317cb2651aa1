/*
 * Koin factory that builds a UserHelper whose currentUserData argument is resolved from the scope
 * by the parameter's declared type.
 */
package com.dordalin.di

import com.dordalin.helpers.UserHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x14 : Function2<Scope, DefinitionParameters, UserHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): UserHelper {
        return UserHelper(
            currentUserData = scope.get()
        )
    }

}
