/*
 * Stateless touch listener; returning true for moves keeps them from the view's own touch
 * handling, while other actions still reach it.
 */
package com.dordalin.ui.fragments

import android.view.MotionEvent
import android.view.View

// Treats only move gestures as handled.
internal object SettingsFragmentOnCreateViewClosure5x1 : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_MOVE
}
