/*
 * Runs the phone-entry screen. It copies the country flag, dial code and authentication mode from
 * the arguments into the view model, then keeps the views in step with the view model's LiveData.
 * The two buttons check `isValidPhone`. One asks the view model to send a code, and the other sets
 * `complete` directly. The `complete` observer then navigates to the code screen with the parsed
 * phone and clears the flag. The keyboard is shown on resume and hidden on pause.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.databinding.FragmentEnterPhoneBinding
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.elements.CustomEditText
import com.dordalin.viewmodel.EnterPhoneViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPhoneFragment : ViewModelFragment<EnterPhoneViewModel>() {
    override val viewModel: EnterPhoneViewModel by viewModel()
    private lateinit var binding: FragmentEnterPhoneBinding
    override val isFullScreen: Boolean = false
    override val isLightStatusBar: Boolean = false

    override val isToolbarVisible: Boolean
        get() = true

    override val isDisplayHomeAsUpEnabled: Boolean
        get() = true

    override val toolbarTitle: String by lazy { getString(R.string.registration) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_phone, container, false)
        binding.viewModel = viewModel

        // Get arguments
        arguments?.let { bundle ->
            val isAuthentication = bundle.getBoolean("isAuthentication", true)
            val countryFlag = bundle.getString("countryFlag")
            val countryDialCode = bundle.getString("countryDialCode")

            // Each country value is applied only when its key is present, so a missing key leaves
            // the view model's current value untouched.
            if (countryFlag != null) {
                viewModel.setFlag(countryFlag)
            }

            if (countryDialCode != null) {
                viewModel.setPhoneDialCode(countryDialCode)
            }

            // This is always assigned when arguments exist, and it falls back to true if the key
            // is absent.
            viewModel.isAuthentication = isAuthentication
        }

        val phoneInput: CustomEditText = binding.editTextPhone
        viewModel.phone.observe(viewLifecycleOwner) {
            // Equal values are skipped, so the field is not rewritten and its cursor is not moved
            // when it already shows that text.
            if (phoneInput.text.toString() != it) {
                phoneInput.setText(it)
                // This puts the cursor after the last character, for example at position 3 for
                // "555".
                Selection.setSelection(phoneInput.text as Spannable, phoneInput.text!!.length)
            }
        }

        viewModel.flag.observe(viewLifecycleOwner) {
            binding.flag.text = it
        }

        // LiveData hands its latest value to each new observer, so `complete` is reset after
        // navigating; otherwise a true left behind would navigate again when this view is
        // recreated.
        viewModel.complete.observe(viewLifecycleOwner) {
            if (it == true) {
                findNavController().navigateSafe(R.id.action_enterPhoneFragment_to_enterCodeFragment, bundleOf(
                    "phone" to viewModel.parsedPhoneNumber,
                    "isAuthentication" to viewModel.isAuthentication))
                viewModel.setComplete(false)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lets the window content resize when the keyboard opens, instead of being covered by
        // it.
        activity?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The flag and the arrow beside it both open the country list.
        binding.flag.setOnClickListener {view ->
            view.findNavController().navigateSafe(R.id.action_enterPhoneFragment_to_countriesFragment)
        }

        binding.flagArrow.setOnClickListener  {view ->
            view.findNavController().navigateSafe(R.id.action_enterPhoneFragment_to_countriesFragment)
        }

        binding.next.setOnClickListener {
            // Only an explicit false blocks the action; a null value, meaning not yet computed,
            // falls through to `sendCode`.
            when (viewModel.isValidPhone.value) {
                false -> showError(getString(R.string.error_phone_invalid))
                else -> {
                    viewModel.sendCode()
                }
            }
        }

        // This skips sending a code and triggers the `complete` observer, which goes straight to
        // the code screen.
        binding.alreadyHaveCode.setOnClickListener {
            when (viewModel.isValidPhone.value) {
                false -> showError(getString(R.string.error_phone_invalid))
                else -> {
                    viewModel.setComplete(true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The safe cast gives null when there is no activity, and then the keyboard call is
        // skipped.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Focus is requested first so that the shown keyboard types into the phone field.
        binding.editTextPhone.requestFocus()
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    override fun onPause() {
        super.onPause()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The field's window token identifies which window's keyboard to hide.
        imm?.hideSoftInputFromWindow(binding.editTextPhone.windowToken, 0)
    }
}
