/*
 * Supplies the AppEventsLogger when invoked by resolving it from the root scope of the Koin
 * container reached through callbacks, passing the optional qualifier and parameters through
 * unchanged.
 */
package com.dordalin.ui.activities

import android.content.ComponentCallbacks
import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectClosure5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): () -> AppEventsLogger {
    /**
     * Each call performs a fresh lookup, so nothing is resolved before the first invoke.
     */
    override fun invoke(): AppEventsLogger =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            AppEventsLogger::class,
            qualifier,
            parameters
        )
}
