/*
 * Shows a pulsating SOS countdown screen with red status and navigation bars; the navigation bar
 * is not set to light mode. onCreateView inflates the data-binding layout, and onViewCreated reads
 * that binding to start the timer and attach its listener. Each timer update vibrates and replays
 * the pulse animation. When the timer ends, a callback is given to the view model, and that
 * callback leaves the screen. Tapping the timer resets its progress, and the cancel button leaves
 * without involving the view model.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.databinding.FragmentSosTimerBinding
import com.dordalin.doubleClick
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.viewmodel.SosTimerViewModel
import com.renvodex.pulsatingtimer.PulsatingListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SosTimerFragment : ViewModelFragment<SosTimerViewModel>() {
    private lateinit var binding: FragmentSosTimerBinding
    override val statusBarColor: Int
        get() = R.color.sos_red
    override val navigationBarColor: Int
        get() = R.color.sos_red
    override val isFullScreen: Boolean
        get() = false
    override val isLightNavigationBar: Boolean
        get() = false
    override val viewModel: SosTimerViewModel by viewModel()
    /**
     * Resolved on first use, which is the first timer update, not when the fragment is created.
     */
    private val vibrator by lazy {
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, which reads binding; the lateinit field throws if it is
        // read before this assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sos_timer, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pulsatingTimer = binding.pulsatingTimer
        // Loaded once here and reused for every update, not reloaded on each tick.
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.pulse)
        pulsatingTimer.interpolator = DecelerateInterpolator()
        pulsatingTimer.start()
        pulsatingTimer.setListener(object : PulsatingListener {
            override fun onEnd() {
                // The callback handed to send pops this screen, and launchWhenResumed holds back
                // the pop until the fragment is resumed.
                viewModel.send {
                    lifecycleScope.launchWhenResumed { findNavController().popBackStack() }
                }
            }

            override fun onPause() {}
            // Fires on every progress update, so each tick gives one double vibration and restarts
            // the pulse animation on the timer view.
            override fun onUpdate(value: Int) { vibrator.doubleClick()
                pulsatingTimer.startAnimation(animation) }
            override fun onStart() {}
        })
        pulsatingTimer.setOnClickListener {
            // A tap sets progress back to 0 and does not stop the timer.
            pulsatingTimer.progress = 0
        }
        // Cancelling pops straight away and never calls viewModel.send, unlike the end of the
        // timer.
        binding.cancelButton.setOnClickListener { findNavController().popBackStack() }
    }
}
