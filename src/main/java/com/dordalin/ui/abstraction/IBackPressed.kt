package com.dordalin.ui.abstraction

/**
 * To handle on back pressed we have to implement this interface into fragment.
 */
interface IBackPressed {
    /**
     * The result tells the caller whether the fragment handled the press.
     */
    fun onBackPressed(): Boolean
}
