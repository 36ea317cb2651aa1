/*
 * Supplies Gson to Koin from provideGson, taking nothing from the scope or the definition
 * parameters.
 */
package com.dordalin.di

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x8 : Function2<Scope, DefinitionParameters, Gson> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson = provideGson()
}
