/*
 * Collects the view model's users. It keeps users with drive protection enabled plus the current
 * user, puts the current user first, and passes the list to the adapter. If nothing is selected
 * yet, it selects the first user.
 */
package com.dordalin.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DriveFragmentOnCreateViewClosure2(private val fragment: DriveFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // collectLatest cancels the block for an older emission when a newer list arrives.
        viewModel.users.collectLatest { users ->
            val relevantUsers = users.filter { 
                // The == true check also drops users whose flag is null.
                it.isDriveProtectionEnabled == true || it.id == viewModel.currentUserId 
            }
            
            // false sorts before true, so the current user comes first, and the stable sort keeps
            // the others in order, e.g. ids [4, 7(current), 2] become [7, 4, 2].
            val sortedUsers = relevantUsers.sortedWith(compareBy { it.id != viewModel.currentUserId })
            fragment.adapter.setUsers(sortedUsers)
            
            // Auto-select first available user if none selected
            if (!viewModel.isUserSelected()) {
                sortedUsers.firstOrNull()?.let { fragment.selectUser(it) }
            }
        }
    }
}
