/*
 * Hosts the sign-in screens, inherits the in-app update checks, and installs the layout's toolbar
 * as the action bar with a white left-arrow up icon.
 */
package com.dordalin.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dordalin.R

class AuthActivity : AppUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        (findViewById<View>(R.id.toolbar) as Toolbar).apply {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.arrow_white_left)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's up button acts like the system back button.
        android.R.id.home -> {
            onBackPressed()
            true
        } else -> super.onOptionsItemSelected(item)
    }
}
