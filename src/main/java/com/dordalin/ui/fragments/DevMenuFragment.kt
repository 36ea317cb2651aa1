/*
 * Developer menu screen that wires debug actions to buttons: sharing the logger's file through a
 * FileProvider chooser, showing the build and user id, switching the backend mode, opening the
 * paywall, and overwriting stored tokens or UI data. Dependencies come from Koin injection, and
 * the billing client is built lazily with the purchase listener declared at the bottom.
 * onCreateView must set binding before onViewCreated reads it. Members are internal so that
 * listener classes such as DevMenuFragmentOnViewCreatedClosure2x1 can reach binding, modeManager
 * and logoutUseCase.
 */
package com.dordalin.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dordalin.R
import com.dordalin.databinding.FragmentDevMenuBinding
import com.dordalin.datalayer.mode.ModeManager
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.ClearAllDataUseCase
import com.dordalin.domain.usecase.SendPlayStoreReceiptUseCase
import com.dordalin.ui.abstraction.AbstractFragment
import org.koin.android.ext.android.inject

class DevMenuFragment : AbstractFragment() {

    companion object {
        /**
         * Milliseconds that DevMenuFragmentOnViewCreatedClosure2x1 waits, after converting to
         * Long, between clearing data and exitProcess(0).
         */
        internal const val SWITCH_MODE_DELAY = 500
    }

    override val isToolbarVisible = true
    override val toolbarTitle = "Developer Menu"
    override val statusBarColor = R.color.colorPrimary
    override val isFullScreen = false
    override val isLightStatusBar = false

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentDevMenuBinding
    internal val logger: ILogger by inject()
    internal val modeManager: ModeManager by inject()
    internal val logoutUseCase: ClearAllDataUseCase by inject()
    private val currentUserData: ICurrentUserData by inject()
    private val uiData: IUiData by inject()

    /**
     * The block runs on first access, after the constructor has already set
     * purchaseUpdatedListener, which is declared further down; an eager initializer would read it
     * while still null. requireActivity() throws if the fragment is not attached at that point.
     */
    internal val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(requireActivity())
            .setListener(purchaseUpdatedListener)
            .enablePendingPurchases()
            .build()
    }
    internal val sendPlayStoreReceiptUseCase: SendPlayStoreReceiptUseCase by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dev_menu,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logsButton.setOnClickListener {
            // The authority must match a FileProvider declared for this package, and the log file
            // must sit in one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val yourFileUri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().applicationContext.packageName + ".provider",
                logger.getLogFile()
            )
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/*"
                putExtra(Intent.EXTRA_STREAM, yourFileUri)
            }.also { intent ->
                startActivity(Intent.createChooser(intent, "Share file with"))
            }
        }
        binding.buildTextView.text = "Номер сброки - 631"
        // Starts from the stored mode; DevMenuFragmentOnViewCreatedClosure2x1 maps an unchecked
        // switch to mode 1 and a checked one to mode 0.
        binding.modeSwitch.isChecked = modeManager.isDev
        binding.modeSwitch.setOnClickListener(DevMenuFragmentOnViewCreatedClosure2(this))
        binding.tokenButton.setOnClickListener(DevMenuFragmentOnViewCreatedClosure3(this))
        binding.userId.text = "id пользователя - " + currentUserData.id.toString()

        binding.purchaseTest.setOnClickListener {
            findNavController().navigate(R.id.action_global_paywall)
        }
        binding.purchaseSend.setOnClickListener(DevMenuFragmentOnViewCreatedClosure5(this))
        binding.crash.setOnClickListener(DevMenuFragmentOnViewCreatedClosure6)

        binding.clearUserData.setOnClickListener {
            // Removes both tokens, unlike breakTokens, which keeps them non-null but sets fixed
            // strings.
            currentUserData.accessToken = null
            currentUserData.refreshToken = null
        }

        binding.breakTokens.setOnClickListener {
            currentUserData.accessToken = "gasdbgsd"
            currentUserData.refreshToken = "gnsaal"
        }

        binding.clearUiData.setOnClickListener {
            uiData.clear()
        }
    }

    private val purchaseUpdatedListener: PurchasesUpdatedListener = DevMenuFragmentPurchaseUpdatedListenerClosure
}
