/*
 * Adapts a Kotlin function to View.OnClickListener, calling it with the clicked view and
 * discarding its result.
 */
package com.dordalin.ui.fragments

import android.view.View

internal class AccountFragmentSamAndroidViewViewOnClickListenerClosure0(private val function: (View) -> Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        function(view)
    }
}
