/*
 * Resolves MapModeHelper from Koin's root scope, reached through the ComponentCallbacks, on every
 * invoke and forwards the captured qualifier and parameters; the result is typed Any?, so callers
 * must cast it.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.MapModeHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MapFragmentSpecialInlinedInjectClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any?> {
    override fun invoke(): Any? {
        val res = this.callbacks.getKoin()._scopeRegistry.rootScope.get<Any?>(MapModeHelper::class, this.qualifier, this.parameters)
        return res
    }
    
}
