/*
 * Supplies a SendPlayStoreReceiptUseCase when invoked by resolving it from the root scope of the
 * Koin container reached through callbacks, passing the optional qualifier and parameters through
 * unchanged.
 */
package com.dordalin.ui.activities

import android.content.ComponentCallbacks
import com.dordalin.domain.usecase.SendPlayStoreReceiptUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectClosure6(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> SendPlayStoreReceiptUseCase {
    override fun invoke(): SendPlayStoreReceiptUseCase {
        // The lookup happens on each call, so nothing is resolved before the first invoke; a null
        // qualifier or parameters are passed on as null.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            SendPlayStoreReceiptUseCase::class,
            qualifier,
            parameters
        )
    }
}
