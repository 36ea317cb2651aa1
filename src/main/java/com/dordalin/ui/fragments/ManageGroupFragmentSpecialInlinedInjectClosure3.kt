/*
 * Provides a GroupHelper on each invoke by resolving it from the root scope of the Koin instance
 * reachable from the ComponentCallbacks, forwarding the optional qualifier and parameters
 * unchanged to the lookup.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.GroupHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManageGroupFragmentSpecialInlinedInjectClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> GroupHelper {
    override operator fun invoke(): GroupHelper {
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            GroupHelper::class,
            qualifier,
            parameters
        )
    }
}
