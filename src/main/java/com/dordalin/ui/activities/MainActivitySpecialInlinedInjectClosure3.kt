/*
 * Supplies an ILogger when invoked by resolving it from the root scope of the Koin container
 * reached through callbacks, passing the optional qualifier and parameters through unchanged.
 */
package com.dordalin.ui.activities

import android.content.ComponentCallbacks
import com.dordalin.domain.storage.ILogger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ILogger {
    /**
     * Each call performs a fresh lookup, so nothing is resolved before the first invoke.
     */
    override fun invoke(): ILogger =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            ILogger::class,
            qualifier,
            parameters
        )
}
