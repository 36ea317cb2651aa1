/*
 * Supplies the AuthenticationApi for Koin by passing the scope's retrofit dependency to
 * provideAuthenticationApi. The definition parameters are ignored.
 */
package com.dordalin.di

import com.dordalin.datalayer.network.api.AuthenticationApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x9 : Function2<Scope, DefinitionParameters, AuthenticationApi> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthenticationApi =
        provideAuthenticationApi(
            retrofit = scope.get()
        )
}
