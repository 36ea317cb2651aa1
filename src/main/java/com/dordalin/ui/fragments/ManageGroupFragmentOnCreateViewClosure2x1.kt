/*
 * Passes each color Int it receives straight to the fragment's onChangeColor.
 */
package com.dordalin.ui.fragments

internal class ManageGroupFragmentOnCreateViewClosure2x1(private val fragment: ManageGroupFragment) : (Int) -> Unit {
    override operator fun invoke(color: Int) {
        fragment.onChangeColor(color)
    }
}
