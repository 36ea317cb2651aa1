/*
 * Base for auth fragments: when the view model's authFinish emits true, it opens MainActivity and
 * finishes the host activity.
 */
package com.dordalin.ui.abstraction

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.dordalin.ui.activities.MainActivity
import com.dordalin.viewmodel.abstraction.IAuthViewModel

abstract class AuthFragment<T : IAuthViewModel> : ViewModelFragment<T>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.authFinish.observe(this, Observer {
            if (it) {
                activity?.let {
                    Intent(it, MainActivity::class.java).also { intent ->
                        intent.data = it.intent?.data
                        it.startActivity(intent)
                        it.finish()
                    }
                }
            }
        })
    }
}
