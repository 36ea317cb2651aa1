/*
 * Drives the screen where the user types the verification code for a phone number. onCreateView
 * reads the phone and mode from the arguments into the view model, registers an SMS broadcast
 * receiver and starts SMS User Consent. When an SMS arrives, the receiver opens the consent
 * dialog, and the approved message fills the code field and is sent. Typing a full code sends it
 * as well. Observers of the view model then reset the field, offer a choice when the account is
 * already in use, or move to the account screen. The receiver is registered in onCreateView and
 * unregistered in onDestroyView, so those two calls must stay paired.
 */
package com.dordalin.ui.fragments

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.databinding.FragmentEnterCodeBinding
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ILogger
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.AuthFragment
import com.dordalin.viewmodel.EnterCodeViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterCodeFragment : AuthFragment<EnterCodeViewModel>() {

    private lateinit var binding: FragmentEnterCodeBinding

    override val isFullScreen: Boolean = false
    override val isLightStatusBar: Boolean = false
    override val viewModel: EnterCodeViewModel by viewModel()
    override val isToolbarVisible: Boolean = true
    override val isDisplayHomeAsUpEnabled: Boolean = true
    override val toolbarTitle: String by lazy { getString(R.string.registration) }

    private val logger: ILogger by inject()

    /**
     * Lazy because requireActivity throws before the fragment is attached; it is first used in
     * onCreateView.
     */
    private val smsRetriever by lazy { SmsRetriever.getClient(requireActivity()) }

    /**
     * A single instance, so unregisterReceiver is given the same object that registerReceiver
     * received.
     */
    private val smsReceiver by lazy {
        SmsReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_enter_code,
            container,
            false
        )
        binding.viewModel = viewModel

        // When the flag is absent, it defaults to authentication mode. The phone extra is cast
        // without a check, so a value of any other type throws.
        arguments?.let { arguments ->
            val isAuthentication = arguments.getBoolean("isAuthentication", true)
            arguments.get("phone")?.let { phone ->
                viewModel.setPhone(phone as Phonenumber.PhoneNumber)
            }
            viewModel.isAuthentication = isAuthentication
        }

        // Passing SmsRetriever.SEND_PERMISSION accepts only broadcasts from senders that hold that
        // permission.
        requireActivity().registerReceiver(smsReceiver, IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }, SmsRetriever.SEND_PERMISSION, null)

        // A null sender lets a message from any sender trigger the consent prompt.
        smsRetriever.startSmsUserConsent(null)
            .addOnSuccessListener {
                logger.log(TAG, "sms retriever success")
            }
            .addOnFailureListener {
                logger.logE(TAG, "sms retriever error", it)
            }

        setupObservers()

        return binding.root
    }

    override fun onDestroyView() {
        // Unregistered before super so it pairs with the registration in onCreateView, which runs
        // again if the view is recreated.
        requireActivity().unregisterReceiver(smsReceiver)
        super.onDestroyView()
    }

    private fun setupObservers() {
        viewModel.phone.observe(viewLifecycleOwner, {
            // The text comes from the view model's formatted phone rather than from the emitted
            // value.
            binding.enterCodeDescriptionTextView.text =
                getString(
                    R.string.enter_code_description,
                    viewModel.getFormattedPhone(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                )
        })

        viewModel.complete.observe(viewLifecycleOwner, {
            // False clears the field and makes it editable again for another try. True navigates
            // only outside authentication mode; in authentication mode this observer does nothing
            // further.
            if (!it) {
                binding.editTextCode.setCode("")
                binding.editTextCode.setEditable(true)
            } else if (!viewModel.isAuthentication) {
                findNavController().navigateSafe(R.id.action_enterCodeFragment_to_accountFragment)
            }
        })

        viewModel.accountAlreadyInUse.observe(viewLifecycleOwner, { accountAlreadyInUse ->
            if (accountAlreadyInUse) {
                // Not cancelable, so the user must choose one of the three buttons, and each
                // button dismisses the dialog before acting.
                val dialog = AlertDialog.Builder(requireContext())
                    .setView(layoutInflater.inflate(R.layout.dialog_account_already_in_use, null))
                    .setCancelable(false)
                    .show()

                with(dialog) {
                    // The non-null assertions throw if the dialog layout lacks these ids.
                    findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
                        dismiss()
                        findNavController().navigateSafe(R.id.action_enterCodeFragment_to_accountFragment)
                    }
                    findViewById<TextView>(R.id.keepCurrentData)!!.setOnClickListener {
                        dismiss()
                        // Resends the code the view model kept as activateCode, passing true as
                        // the second argument.
                        viewModel.sendCode(viewModel.activateCode, true)
                    }
                    findViewById<TextView>(R.id.keepAccountData)!!.setOnClickListener {
                        dismiss()
                        viewModel.switchAccount()
                    }
                }
            }
        })

        viewModel.isSwitchedAccount.observe(viewLifecycleOwner, {
            if (it) {
                findNavController().navigateSafe(R.id.action_enterCodeFragment_to_accountFragment)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added here, after onCreateView has created the binding.
        binding.editTextCode.addOnCompleteListener {
            viewModel.sendCode(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // The field is made editable again on every resume, including the return from the consent
        // dialog.
        binding.editTextCode.setEditable(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Matches the request code passed to startActivityForResult in SmsReceiver.
        if (requestCode == SMS_CONSENT_REQUEST) {
            logger.log(TAG, "sms consent request - $data")

            if (resultCode == RESULT_OK) {
                data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.also { message ->
                    logger.log(TAG, "result ok")

                    // The whole SMS text is placed in the field and sent as the code; this method
                    // extracts nothing from it.
                    binding.editTextCode.setCode(message)
                    viewModel.sendCode(message)
                }
            }
        }
    }

    inner class SmsReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                logger.log(TAG, "sms received")
                // A missing status extra makes this cast throw, because null cannot be cast to the
                // non-null Status.
                val smsRetrieverStatus = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                logger.log(TAG, smsRetrieverStatus.toString())

                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    logger.log(TAG, "success")
                    val consentIntent =
                        intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // Shows the consent dialog to the user
                        startActivityForResult(consentIntent!!, SMS_CONSENT_REQUEST)
                    } catch (e: ActivityNotFoundException) {
                        logger.logE(TAG, "error start consent intent", e)
                    }
                }
            }
        }
    }

    companion object {
        private const val SMS_CONSENT_REQUEST = 88
    }
}
