/*
 * Base activity that lets content draw edge to edge behind fully transparent status and navigation
 * bars. Subclasses get this by calling super.onCreate.
 */
package com.dordalin.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

abstract class TransparentBarsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val windowParams = window.attributes
        // The translucent flags are cleared because, while set, they stop the bar colours assigned
        // below from taking effect.
        windowParams.flags = windowParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
        windowParams.flags = windowParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = windowParams

        // These layout flags let content extend under both bars while the insets stay stable, so
        // each layout must leave room for the bars itself.
        window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
