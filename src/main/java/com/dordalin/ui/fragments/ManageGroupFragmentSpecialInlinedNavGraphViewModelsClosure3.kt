/*
 * Chooses the factory for graph-scoped view models. A non-null factoryProducer is used when one
 * was given; otherwise the back stack entry's default factory is used, which forces the lazy entry
 * to resolve.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.reflect.KProperty

class ManageGroupFragmentSpecialInlinedNavGraphViewModelsClosure3(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<*>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
