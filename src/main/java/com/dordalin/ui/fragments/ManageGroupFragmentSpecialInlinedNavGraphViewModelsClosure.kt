/*
 * Looks up the NavBackStackEntry of the graph with navGraphId in the fragment's NavController, so
 * view models can be scoped to that graph. The lookup throws if that graph is not on the back
 * stack.
 */
package com.dordalin.ui.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class ManageGroupFragmentSpecialInlinedNavGraphViewModelsClosure(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override operator fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
