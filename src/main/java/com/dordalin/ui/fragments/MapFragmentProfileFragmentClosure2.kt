/*
 * Supplies a new, empty ProfileFragment each time it is invoked.
 */
package com.dordalin.ui.fragments

internal object MapFragmentProfileFragmentClosure2 : Function0<ProfileFragment> {
    override fun invoke(): ProfileFragment {
        val res = ProfileFragment()
        return res
    }
    
}
