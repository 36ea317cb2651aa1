/*
 * Defers resolution of PhoneNumberHelper until invoke is called, which makes it usable as a lazy
 * initializer. Every call performs a fresh lookup with the stored qualifier and parameters.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.PhoneNumberHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PhoneNumberHelper] from the root Koin scope of [componentCallbacks].
 */
class AccountFragmentSpecialInlinedInjectClosure2(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PhoneNumberHelper {

    override fun invoke(): PhoneNumberHelper {
        // A null qualifier selects the unqualified definition. If none is registered, Koin throws
        // instead of returning null.
        return componentCallbacks.getKoin()._scopeRegistry.rootScope
            .get(PhoneNumberHelper::class, qualifier, parameters)
    }
}
