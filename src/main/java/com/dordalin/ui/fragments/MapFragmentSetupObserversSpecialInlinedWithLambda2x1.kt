/*
 * Loads a User into the profile fragment, then hides the fragment's user list; an obj that is not
 * a User fails the cast and throws.
 */
package com.dordalin.ui.fragments

import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.domain.model.response.User

internal class MapFragmentSetupObserversSpecialInlinedWithLambda2x1(
    private val profileFragment: ProfileFragment,
    private val fragment: MapFragment,
    private val obj: OnMapDisplayed
) : Function0<Unit> {
    override fun invoke() {
        this.profileFragment.setupUser(this.obj as User)
        this.fragment.hideUserList()
        return
    }
}
