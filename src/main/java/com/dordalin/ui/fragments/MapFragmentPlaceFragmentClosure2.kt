/*
 * Supplies a new, empty PlaceFragment each time it is invoked.
 */
package com.dordalin.ui.fragments

internal object MapFragmentPlaceFragmentClosure2 : Function0<PlaceFragment> {
    override fun invoke(): PlaceFragment {
        val res = PlaceFragment()
        return res
    }
    
}
