/*
 * Produces FacebookAuthHelper lazily through Koin. Nothing is looked up at construction, and each
 * invoke resolves the type with the captured qualifier and parameters.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.FacebookAuthHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [FacebookAuthHelper] from the root Koin scope of [componentCallbacks].
 */
class AccountFragmentSpecialInlinedInjectClosure5(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FacebookAuthHelper {

    override fun invoke(): FacebookAuthHelper {
        // The parameters definition, when non-null, supplies constructor arguments to the Koin
        // definition. With no matching definition, get throws.
        return componentCallbacks.getKoin()._scopeRegistry.rootScope
            .get(FacebookAuthHelper::class, qualifier, parameters)
    }
}
