/*
 * Produces GoogleAuthHelper lazily through Koin. Construction does no lookup, and each invoke
 * resolves the type again using the qualifier and parameters captured at construction.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.GoogleAuthHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [GoogleAuthHelper] from the root Koin scope of [componentCallbacks].
 */
class AccountFragmentSpecialInlinedInjectClosure4(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GoogleAuthHelper {

    override fun invoke(): GoogleAuthHelper {
        // Singleton or new instance per call is decided by the Koin module's definition. A missing
        // definition throws rather than yielding null.
        return componentCallbacks.getKoin()._scopeRegistry.rootScope
            .get(GoogleAuthHelper::class, qualifier, parameters)
    }
}
