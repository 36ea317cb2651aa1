/*
 * Callback that takes a User and hands it unchanged to DriveFragment.selectUser.
 */
package com.dordalin.ui.fragments

import com.dordalin.domain.model.response.User

internal class DriveFragmentAdapterClosure2x1(private val fragment: DriveFragment) : (User) -> Unit {

    override fun invoke(p1: User) {
        fragment.selectUser(p1)
    }
}
