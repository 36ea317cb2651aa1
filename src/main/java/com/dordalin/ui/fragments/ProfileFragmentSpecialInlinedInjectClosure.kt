/*
 * Builds a function that looks up a helper from Koin's root scope, forwarding the caller's
 * optional qualifier and parameter definition.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.AvatarHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the AvatarHelper from the root Koin scope for `by inject()`.
class ProfileFragmentSpecialInlinedInjectClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> com.dordalin.helpers.AvatarHelper {
    /**
     * Each call does a new lookup, and whether it yields a shared instance depends on the Koin
     * declaration.
     */
    override fun invoke(): com.dordalin.helpers.AvatarHelper =
        callbacks.getKoin()._scopeRegistry.rootScope
            .get(com.dordalin.helpers.AvatarHelper::class, qualifier, parameters)
}
