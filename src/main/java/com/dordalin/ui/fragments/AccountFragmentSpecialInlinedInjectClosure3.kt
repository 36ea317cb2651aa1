/*
 * Holds the component, qualifier and parameters, and resolves ILogger from Koin only when invoked.
 * The lookup is repeated on every call.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.domain.storage.ILogger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ILogger] from the root Koin scope of [componentCallbacks].
 */
class AccountFragmentSpecialInlinedInjectClosure3(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ILogger {

    override fun invoke(): ILogger {
        // The root scope is used even when componentCallbacks has a narrower scope. An
        // unregistered ILogger makes get throw.
        return componentCallbacks.getKoin()._scopeRegistry.rootScope
            .get(ILogger::class, qualifier, parameters)
    }
}
