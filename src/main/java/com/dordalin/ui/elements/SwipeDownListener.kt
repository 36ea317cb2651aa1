package com.dordalin.ui.elements

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/** Calls [onSwipeDown] on a fast, mostly vertical fling downwards. */
class SwipeDownListener(private val onSwipeDown: () -> Unit) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dy = e2.y - start.y
        val dx = e2.x - start.x
        if (dy > SWIPE_DISTANCE && abs(dy) > abs(dx) && velocityY > SWIPE_VELOCITY) {
            onSwipeDown()
            return true
        }
        return false
    }

    private companion object {
        const val SWIPE_DISTANCE = 100
        const val SWIPE_VELOCITY = 100
    }
}
