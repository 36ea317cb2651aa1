/*
 * Supplies the view model factory for a back stack entry scope. It uses the given producer's
 * factory when a producer exists, and otherwise the entry's default factory, resolving the lazy
 * entry only in that fallback.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class ManagePlaceFragmentSpecialInlinedNavGraphViewModelsClosure3(
	private val factoryProducer: (() -> ViewModelProvider.Factory)?,
	private val backStackEntry: Lazy<NavBackStackEntry>,
	private val backStackEntryMetadata: KProperty<*>,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
	}
}
