/*
 * A ViewPager whose swipe paging can be switched off at runtime. When paging is disabled, both
 * touch handling and interception return false, so the pager neither swipes nor takes gestures
 * away from its child views.
 */
package com.pelnorix.v2.sdk.utils.permissions

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private var enabledScroll = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (enabledScroll) super.onTouchEvent(event) else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enabledScroll) super.onInterceptTouchEvent(event) else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        enabledScroll = enabled
    }
}
