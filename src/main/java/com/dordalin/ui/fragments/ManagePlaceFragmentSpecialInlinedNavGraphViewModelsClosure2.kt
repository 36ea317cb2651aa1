/*
 * Supplies the ViewModelStore of a navigation back stack entry so that view models scoped to it
 * are shared. The lazy entry is resolved only when this is invoked.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class ManagePlaceFragmentSpecialInlinedNavGraphViewModelsClosure2(
	private val backStackEntry: Lazy<NavBackStackEntry>,
	private val backStackEntryMetadata: KProperty<*>,
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return backStackEntry.value.viewModelStore
	}
}
