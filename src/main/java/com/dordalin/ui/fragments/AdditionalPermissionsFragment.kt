/*
 * Setup screen with two optional system prompts and a continue action. onCreateView inflates the
 * binding, and onViewCreated wires every listener to it, so the binding exists only after that
 * first callback. The battery prompt asks the system only when the app is not already exempt. The
 * auto-start group appears only when the helper reports a known screen for the device. Continue
 * navigates to the map whether or not either prompt was used.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.databinding.FragmentAdditionalPermissionsBinding
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ILogger
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.AbstractFragment
import com.judemanutd.autostarter.AutoStartPermissionHelper
import org.koin.android.ext.android.inject

/**
 * Screen offering to disable battery optimizations and, on devices that support it,
 * to enable auto-start. Each button hides itself and reveals its `*_result` view
 * once tapped.
 */
class AdditionalPermissionsFragment : AbstractFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated; touching it before inflation throws
     * because it is lateinit.
     */
    private lateinit var binding: FragmentAdditionalPermissionsBinding

    override val statusBarColor: Int = android.R.color.transparent

    private val logger: ILogger by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additional_permissions, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.disableBatterySaver.setOnClickListener {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the result view appears.
            it.visibility = View.INVISIBLE

            // The result view is shown before the request runs, so it appears even if the app is
            // already exempt or the request throws.
            binding.batterySaverResult.visibility = View.VISIBLE

            val context = requireContext()
            try {
                val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // When the app is already exempt, no intent is sent and the tap only swaps the two
                // views.
                if (!powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    // The package URI tells the system dialog which app the exemption is for.
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                }
            } catch (ex: Exception) {
                // Any failure, such as no activity handling the intent, is logged rather than
                // rethrown, and the views stay swapped.
                logger.logE(context.TAG, ex.message, ex)
            }
        }

        val autoStartPermissionHelper = AutoStartPermissionHelper.getInstance()
        // GONE removes the whole group from the layout on devices the helper does not support.
        binding.autostartGroup.visibility =
            if (autoStartPermissionHelper.isAutoStartPermissionAvailable(view.context)) View.VISIBLE else View.GONE

        binding.enableAutostart.setOnClickListener {
            it.visibility = View.INVISIBLE

            binding.autostartResult.visibility = View.VISIBLE

            // Uses the tapped view's context to open the device's auto-start screen.
            autoStartPermissionHelper.getAutoStartPermission(it.context)
        }

        binding.continueButton.setOnClickListener {
            findNavController().navigateSafe(
                AdditionalPermissionsFragmentDirections.actionAdditionalPermissionsFragmentToMapFragment()
            )
        }
    }
}
