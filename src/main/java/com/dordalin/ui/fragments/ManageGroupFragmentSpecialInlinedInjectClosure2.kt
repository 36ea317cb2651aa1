/*
 * Supplies a GroupColorsHelper from Koin when invoked. The lookup goes to the root scope of the
 * Koin instance reached through the ComponentCallbacks, with the optional qualifier and definition
 * parameters forwarded as given.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.helpers.GroupColorsHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManageGroupFragmentSpecialInlinedInjectClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> GroupColorsHelper {
    override operator fun invoke(): GroupColorsHelper {
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            GroupColorsHelper::class,
            qualifier,
            parameters
        )
    }
}
