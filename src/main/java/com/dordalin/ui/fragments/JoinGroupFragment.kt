/*
 * Shows a bottom sheet where a group code is entered, and connects it to JoinGroupViewModel. Each
 * of the view model's code, complete, error and dialogVisibility streams drives one UI reaction:
 * the code is mirrored into the field, completion dismisses the sheet, errors open a modal dialog,
 * and the visibility flag shows or hides a progress dialog. Fragment arguments then seed the code
 * and inviter id. The progress dialog lives from onAttach to onDestroy.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dordalin.R
import com.dordalin.databinding.FragmentJoinGroupBinding
import com.dordalin.ui.elements.CustomEditText
import com.dordalin.ui.getProgressBarDialog
import com.dordalin.viewmodel.JoinGroupViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class JoinGroupFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentJoinGroupBinding
    private lateinit var progressDialog: AlertDialog

    val viewModel: JoinGroupViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built here so it already exists when the dialogVisibility observer first fires and when
        // onDestroy dismisses it.
        progressDialog = createProgressDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_join_group, container, false)

        binding.viewModel = viewModel


        val editTextInput: CustomEditText = binding.joinGroupCodeEditText
        editTextInput.requestFocus()

        viewModel.code.observe(viewLifecycleOwner, Observer { updatedCode ->
            if(editTextInput.text.toString() != updatedCode) {
                editTextInput.setText(updatedCode)
                // After a programmatic update the cursor goes to the end of the new text.
                editTextInput.text?.let { text ->
                    Selection.setSelection(text, text.length)
                }
            }
        })

        viewModel.complete.observe(viewLifecycleOwner, Observer {
            dismiss()
        })

        viewModel.error.observe(viewLifecycleOwner, Observer { errorMsg ->
            showError(errorMsg)
        })

        viewModel.dialogVisibility.observe(viewLifecycleOwner, Observer { show ->
            if (show) progressDialog.show() else progressDialog.hide()
        })

        // Runs after the observers are registered, so the seeded code reaches the field through
        // the code observer.
        arguments?.let {
            viewModel.code.value = it.getString("code", "")
            // A missing or null entry yields the default "-1". The text "null" also maps to -1, as
            // does anything that is not an integer. For example, "42" gives 42 and "abc" gives -1.
            val inviterUserId = it.getString("inviter_user_id", "-1")
            viewModel.setInviterUserId(
                if (inviterUserId ==  "null") -1 else inviterUserId.toIntOrNull() ?: -1
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // On show, the sheet is forced to expanded, but only if the groupCode view is found inside
        // the dialog.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.groupCode)
            bottomSheetInternal?.let {
                val behavior = bottomSheetDialog.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // Request a new layout so the sheet is actually shown expanded.
                bottomSheetInternal.parent.parent.requestLayout()
            }
        }
    }

    override fun onDestroy() {
        // Closes the activity-scoped progress dialog together with this fragment.
        progressDialog.dismiss()
        super.onDestroy()
    }

    private fun showError(message: String) {
        val errorDialogView = layoutInflater.inflate(R.layout.dialog_error, null)
        val errorMessage: TextView = errorDialogView.findViewById(R.id.errorMessage)
        errorMessage.text = message

        // The dialog is not cancelable, so only the errorButton click listener closes it.
        AlertDialog.Builder(requireContext())
            .setView(errorDialogView)
            .setCancelable(false)
            .show()
            .also { dialog ->
                errorDialogView.findViewById<TextView>(R.id.errorButton).setOnClickListener {
                    dialog.dismiss()
                }
            }
    }

    private fun createProgressDialog(): AlertDialog {
        return requireActivity().getProgressBarDialog()
    }

    companion object {
        private const val ARGUMENT_CODE = "code"
        private const val ARGUMENT_INVITER_USER_ID = "inviter_user_id"

        /**
         * An argument bundle counts as a deep link only when it holds a non-null code string.
         */
        fun isArgsForDeepLink(args: Bundle?) = args?.getString(ARGUMENT_CODE) != null

        private fun getDeepLinkArgs(args: Bundle) = bundleOf(
            ARGUMENT_CODE to args.getString(ARGUMENT_CODE),
            ARGUMENT_INVITER_USER_ID to args.getString(ARGUMENT_INVITER_USER_ID)
        )

        /**
         * Only the code and inviter id entries are copied into the new arguments, and any other
         * entries are dropped. An absent key becomes a null value.
         */
        fun newInstance(deepLinkArgs: Bundle) = JoinGroupFragment().apply {
            arguments = getDeepLinkArgs(deepLinkArgs)
        }
    }
}
