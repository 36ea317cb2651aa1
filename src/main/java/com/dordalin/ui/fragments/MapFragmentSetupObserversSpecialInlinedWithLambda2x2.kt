/*
 * Loads a Place into the place fragment, then hides the user list; any obj other than a Place
 * throws on the cast.
 */
package com.dordalin.ui.fragments

import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.domain.model.response.Place

internal class MapFragmentSetupObserversSpecialInlinedWithLambda2x2(
    private val placeFragment: PlaceFragment,
    private val fragment: MapFragment,
    private val obj: OnMapDisplayed
) : Function0<Unit> {
    override fun invoke() {
        this.placeFragment.setupPlace(this.obj as Place)
        this.fragment.hideUserList()
        return
    }
}
