/*
 * Builds the settings screen from a data-bound layout and wires each row to a dialog, a navigation
 * action or an email chooser. onCreateView must run first: it creates the binding that
 * onViewCreated and the closure classes read, binds the activity-shared SettingsViewModel, and
 * copies its map mode, distance unit and UI mode values into text labels. The drive-protection
 * switch never keeps a tapped state on its own; the click handler resets it, and its value is set
 * elsewhere.
 */
package com.dordalin.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.dordalin.R
import com.dordalin.databinding.FragmentSettingsBinding
import com.dordalin.helpers.DistanceUnitsHelper
import com.dordalin.helpers.MapModeHelper
import com.dordalin.map.UiModeMap
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.viewmodel.DrivingSafetyViewModel
import com.dordalin.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : ViewModelFragment<DrivingSafetyViewModel>() {

    override val isLightStatusBar: Boolean
        get() = false

    override val isFullScreen: Boolean
        get() = false

    override val isToolbarVisible: Boolean
        get() = true

    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity and other fragments of
     * that activity get the same instance, unlike viewModel below, which is scoped to this
     * fragment.
     */
    internal val settingsViewModel: SettingsViewModel by sharedViewModel()

    override val toolbarTitle: String by lazy { getString(R.string.settings) }
    /**
     * Assigned in onCreateView and internal so the closure classes in this package can reach it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSettingsBinding

    private val mapModeHelper: MapModeHelper by inject()
    private val distanceUnitsHelper: DistanceUnitsHelper by inject()
    override val viewModel: DrivingSafetyViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings,
            container,
            false
        )

        binding.viewModel = settingsViewModel

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never write into a binding from an earlier view.
        settingsViewModel.mapMode.observe(viewLifecycleOwner) {
            binding.selectedMapMode.text = mapModeHelper.getMapModeName(it)
        }

        settingsViewModel.distanceUnits.observe(viewLifecycleOwner) {
            binding.selectedDistanceUnits.text = distanceUnitsHelper.getDistanceUnitsName(it)
        }

        settingsViewModel.uiMode.observe(viewLifecycleOwner) {
            binding.selectedDarkMode.text = getString(UiModeMap.getResourceByMode(it))
        }

        // The closure receives this fragment so it can reach the fragment's binding from inside
        // the coroutine.
        lifecycleScope.launch(block = SettingsFragmentOnCreateViewClosure4(this))

        binding.driveProtectionSwitch.apply {
            setOnTouchListener(SettingsFragmentOnCreateViewClosure5x1)
            setOnClickListener {
                // Turning protection on goes through the dialog; the switch state follows the confirmed result
                if (isChecked) {
                    DrivingSafetyDialog().show(childFragmentManager, null)
                    isChecked = false
                } else {
                    // Tapping an on switch reads false; the switch is put back to on while the
                    // view model is asked to turn protection off, so the display changes only when
                    // isChecked is set again elsewhere.
                    isChecked = true
                    viewModel.switchDriveProtection(false)
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.myAccountLayout.setOnClickListener {
            findNavController().navigateSafe(R.id.action_settingsFragment_to_accountFragment)
        }

        binding.supportLayout.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the chooser lets
            // the user pick one.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.fromParts("mailto", "support@helpdesk.example", null)
                putExtra(Intent.EXTRA_SUBJECT, "Issue with Roadmate")
            }
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
        }

        binding.privacyPolicyLayout.setOnClickListener {
            // The privacy and terms rows open the same web view destination and differ only in the
            // string passed under the "url" key.
            findNavController().navigateSafe(
                R.id.action_settingsFragment_to_webViewFragment,
                bundleOf("url" to getString(R.string.privacy_policy_url))
            )
        }

        binding.termsOfUseLayout.setOnClickListener {
            findNavController().navigateSafe(
                R.id.action_settingsFragment_to_webViewFragment,
                bundleOf("url" to getString(R.string.terms_of_use_url))
            )
        }

        binding.mapModeLayout.setOnClickListener {
            val changeMapModeFragment = ChangeMapModeFragment()
            // Shown on the activity's fragment manager, whereas DrivingSafetyDialog uses this
            // fragment's childFragmentManager.
            changeMapModeFragment.show(requireActivity().supportFragmentManager, null)
        }

        binding.distanceUnitsLayout.setOnClickListener {
            val changeDistanceUnitsFragment = ChangeDistanceUnitsFragment()
            changeDistanceUnitsFragment.show(requireActivity().supportFragmentManager, null)
        }

        binding.getItButton.setOnClickListener {
            // Uses a global action and calls navigate directly, unlike the other rows, which go
            // through navigateSafe.
            findNavController().navigate(R.id.action_global_paywall)
        }

        binding.darkModeLayout.setOnClickListener {
            val changeUiModeFragment = ChangeUiModeFragment()
            changeUiModeFragment.show(requireActivity().supportFragmentManager, null)
        }

        binding.emergencyContactsLayout.setOnClickListener {
            findNavController().navigateSafe(R.id.actions_settingsFragment_to_emergencyContacts)
        }
    }
}
