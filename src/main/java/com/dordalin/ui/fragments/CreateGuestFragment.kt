/*
 * Drives the guest-account creation screen, bound to CreateGuestViewModel through data binding.
 * The first time the view is created, it opens the paywall. A tap on the have-account layout logs
 * an analytics event and goes to login. On resume, the keyboard is forced open with focus on the
 * username field; on pause, it is hidden again.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.databinding.FragmentCreateGuestBinding
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.AuthFragment
import com.dordalin.viewmodel.CreateGuestViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateGuestFragment : AuthFragment<CreateGuestViewModel>() {

    /**
     * Koin supplies a view model scoped to this fragment.
     */
    override val viewModel: CreateGuestViewModel by viewModel()

    override val isFullScreen = true
    override val statusBarColor = android.R.color.transparent
    private val analyticsLogger: AnalyticsLogger by inject()
    /**
     * The flag lives only as long as this fragment instance and is not saved to the instance
     * state. Returning from the paywall does not reopen it, but a newly created fragment would.
     */
    private var isPaywallShown = false

    private lateinit var binding: FragmentCreateGuestBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_guest, container, false)
        binding.viewModel = viewModel

        if (!isPaywallShown) {
            isPaywallShown = true
            // Navigation is triggered while the view is still being created, before binding.root
            // is returned.
            findNavController().navigateSafe(R.id.action_createGuestFragment_to_paywallFragment)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With ADJUST_RESIZE, the window shrinks above the keyboard so the inputs stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The lambda's view is the clicked layout, and it shadows the fragment's view.
        binding.haveAccountLayout.setOnClickListener { view ->
            analyticsLogger.logEvent(FirebaseEvents.EntryLoginButton)
            view.findNavController().navigateSafe(R.id.action_createGuestFragment_to_loginFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        binding.userNameInput.requestFocus()
        // A forced show keeps the keyboard up until it is explicitly hidden, which onPause does.
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onPause() {
        super.onPause()

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.userNameInput.windowToken, 0)
    }
}
