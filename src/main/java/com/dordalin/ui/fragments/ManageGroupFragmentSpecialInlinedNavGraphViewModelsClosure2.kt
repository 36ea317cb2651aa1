/*
 * Returns the ViewModelStore of the lazily held back stack entry. Reading value on the first
 * invoke triggers the entry lookup, and the view models then live as long as that entry.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.reflect.KProperty

class ManageGroupFragmentSpecialInlinedNavGraphViewModelsClosure2(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<*>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
