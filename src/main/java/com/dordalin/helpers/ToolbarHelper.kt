/*
 * Applies one fixed toolbar setup to an activity. An AppCompatActivity gets its support action bar
 * configured, and any other activity gets its framework action bar. Both branches make the same
 * calls. If the activity has no bar, nothing happens.
 */
package com.dordalin.helpers

import android.app.Activity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.dordalin.R

class ToolbarHelper(
    private val isVisible: Boolean,
    private val title: String?,
    private val showHomeAsUp: Boolean,
    private val homeAsUpIndicator: Int? = null
) {

    fun configureToolbar(activity: Activity) {
        when(activity) {
            is AppCompatActivity -> {
                activity.supportActionBar?.also { bar ->
                    configureSupportActionBar(bar)
                }
            }
            else -> activity.actionBar?.also { bar ->
                configureActionBar(bar)
            }
        }
    }

    private fun configureSupportActionBar(actionBar: ActionBar) {
        // Hiding returns early, so the title, up button and indicator keep whatever they had
        // before.
        if (!isVisible) {
            actionBar.hide()
            return
        }

        actionBar.apply {
            show()
            setTitle(this@ToolbarHelper.title)
            setDisplayHomeAsUpEnabled(showHomeAsUp)
            // A null indicator always falls back to the bundled arrow drawable; the platform's
            // default indicator is never kept.
            if (homeAsUpIndicator != null) {
                setHomeAsUpIndicator(homeAsUpIndicator)
            } else {
                setHomeAsUpIndicator(R.drawable.arrow_white_left)
            }
        }
    }

    private fun configureActionBar(actionBar: android.app.ActionBar) {
        if (!isVisible) {
            actionBar.hide()
            return
        }

        // This mirrors configureSupportActionBar call for call, so any change must be made in
        // both.
        actionBar.apply {
            show()
            setTitle(this@ToolbarHelper.title)
            setDisplayHomeAsUpEnabled(showHomeAsUp)
            if (homeAsUpIndicator != null) {
                setHomeAsUpIndicator(homeAsUpIndicator)
            } else {
                setHomeAsUpIndicator(R.drawable.arrow_white_left)
            }
        }
    }
}
