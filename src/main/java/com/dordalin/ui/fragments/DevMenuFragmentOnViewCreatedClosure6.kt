/*
 * Every click throws an IllegalArgumentException with the message "Test crash".
 */
package com.dordalin.ui.fragments

import android.view.View

internal object DevMenuFragmentOnViewCreatedClosure6 : View.OnClickListener {
    override fun onClick(view: View) {
        throw IllegalArgumentException("Test crash")
    }
}
