/*
 * Wraps the fragment's onUserClick as a (User) -> Unit callback that forwards each clicked user
 * unchanged.
 */
package com.dordalin.ui.fragments

import com.dordalin.domain.model.response.User

internal class ManageGroupFragmentOnCreateViewClosure2x2(private val fragment: ManageGroupFragment) : (User) -> Unit {
    override operator fun invoke(user: User) {
        fragment.onUserClick(user)
    }
}
