/*
 * Adapts a plain function to the androidx Observer interface, passing each changed value straight
 * to it.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.Observer

internal class DriveDetailStatsFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
