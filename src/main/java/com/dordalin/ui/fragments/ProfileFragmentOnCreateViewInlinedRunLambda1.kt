package com.dordalin.ui.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Resets the flag and refreshes the routes list when it is raised while the detalization is expanded.
class ProfileFragmentOnCreateViewInlinedRunLambda1<T>(
    private val loadingFlag: MutableLiveData<Boolean>,
    private val fragment: ProfileFragment,
) : Observer<T> {
    override fun onChanged(value: T) {
        // Any value other than a Boolean makes this cast throw.
        if (value as Boolean) {
            // Consumes the raised flag; the resulting false update reaches observers but passes
            // this check without refreshing.
            loadingFlag.value = false
            if (fragment.detalizationExpanded) fragment.adapter.refresh()
        }
    }
}
