package com.dordalin.ui.abstraction

import android.view.View

/**
 * Fragment that exposes views taking part in a shared element transition.
 */
interface ITransitionFragment {
    /**
     * An empty list means no views are shared.
     */
    val sharedElements: List<View>
}
