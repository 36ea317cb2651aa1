/*
 * Builds a function for lazy injection that fetches an address helper from Koin's root scope using
 * the given qualifier and parameters.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.AddressHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the AddressHelper from the root Koin scope for `by inject()`.
class ProfileFragmentSpecialInlinedInjectClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> com.dordalin.helpers.AddressHelper {
    /**
     * Every invocation queries the registry again, so caching is left to the lazy delegate.
     */
    override fun invoke(): com.dordalin.helpers.AddressHelper =
        callbacks.getKoin()._scopeRegistry.rootScope
            .get(com.dordalin.helpers.AddressHelper::class, qualifier, parameters)
}
