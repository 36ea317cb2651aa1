package com.dordalin.viewmodel.abstraction

import androidx.lifecycle.MutableLiveData

/**
 * State every [com.dordalin.ui.abstraction.ViewModelFragment] observes: errors, the progress dialog and,
 * for screens behind a subscription, the paywall.
 */
interface IViewModel {
    val error: MutableLiveData<String>
    val dialogVisibility: MutableLiveData<Boolean>
    val paywallVisibility: MutableLiveData<Boolean>?
        get() = null
}
