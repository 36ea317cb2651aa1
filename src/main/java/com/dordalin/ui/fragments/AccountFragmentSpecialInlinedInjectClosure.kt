/*
 * Wraps the lookup as a no-argument function, so nothing is resolved until invoke runs. Each call
 * repeats the lookup with the same stored qualifier and parameters.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.AvatarHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [AvatarHelper] from the root Koin scope of [componentCallbacks].
 */
class AccountFragmentSpecialInlinedInjectClosure(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AvatarHelper {

    override fun invoke(): AvatarHelper {
        // Whether repeated calls share one instance depends on how AvatarHelper is declared in
        // Koin. A missing definition makes get throw.
        return componentCallbacks.getKoin()._scopeRegistry.rootScope
            .get(AvatarHelper::class, qualifier, parameters)
    }
}
