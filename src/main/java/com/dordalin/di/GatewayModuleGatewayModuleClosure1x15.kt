/*
 * Supplies a DriveProtectionSwitcher for a Koin definition; it has no dependencies, so neither the
 * scope nor the params are read.
 */
package com.dordalin.di

import com.dordalin.helpers.DriveProtectionSwitcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x15 : Function2<Scope, DefinitionParameters, DriveProtectionSwitcher> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DriveProtectionSwitcher {
        return DriveProtectionSwitcher()
    }
}
