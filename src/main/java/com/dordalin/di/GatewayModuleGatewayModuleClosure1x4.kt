/*
 * Builds a LastUserLocation from the Android Application held by the Koin scope, which must have
 * been given one at startup or resolution throws.
 */
package com.dordalin.di

import com.dordalin.datalayer.storage.LastUserLocation
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x4 : (Scope, DefinitionParameters) -> LastUserLocation {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LastUserLocation =
        LastUserLocation(scope.androidApplication())
}
