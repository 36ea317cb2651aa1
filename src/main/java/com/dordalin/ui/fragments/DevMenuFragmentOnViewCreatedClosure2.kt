/*
 * Click handler that launches DevMenuFragmentOnViewCreatedClosure2x1, handing it this handler, as
 * a coroutine in the fragment's lifecycleScope, so the coroutine is cancelled when that lifecycle
 * is destroyed.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class DevMenuFragmentOnViewCreatedClosure2(val fragment: DevMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lifecycleScope.launch(block = DevMenuFragmentOnViewCreatedClosure2x1(this))
    }
}
