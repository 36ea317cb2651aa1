/*
 * Wraps a View function as a click listener, and a null view throws.
 */
package com.dordalin.ui.fragments

import android.view.View

class JoinNewMemberFragmentSamAndroidViewViewOnClickListenerClosure0 (private val function: (View) -> Unit): View.OnClickListener {
    override fun onClick(view: View?) {
        function(view!!)
    }
}
