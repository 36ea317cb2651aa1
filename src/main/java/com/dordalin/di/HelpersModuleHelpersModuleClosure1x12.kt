/*
 * Koin factory that creates a PlacesHelper with no dependencies; it never reads the scope or the
 * definition parameters.
 */
package com.dordalin.di

import com.dordalin.helpers.PlacesHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x12 : Function2<Scope, DefinitionParameters, PlacesHelper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): PlacesHelper {
        return PlacesHelper()
    }

}
