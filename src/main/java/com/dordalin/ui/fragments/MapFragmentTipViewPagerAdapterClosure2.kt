/*
 * Factory that creates a new MapTipAdapter on each invoke call.
 */
package com.dordalin.ui.fragments

import com.dordalin.list.adapter.MapTipAdapter

internal object MapFragmentTipViewPagerAdapterClosure2 : () -> MapTipAdapter {
    override fun invoke(): MapTipAdapter {
        return MapTipAdapter()
    }
}
