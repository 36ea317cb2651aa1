/*
 * Supplies a ViewModelProvider.Factory from Koin on demand. Each invoke looks the factory up in
 * the root scope of the Koin instance reached through the given ComponentCallbacks and passes the
 * optional qualifier and parameters along unchanged.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManageGroupFragmentSpecialInlinedInjectClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            ViewModelProvider.Factory::class,
            qualifier,
            parameters
        )
    }
}
