/*
 * Connects a fragment's screen to its view model by observing error, optional paywall and loading
 * LiveData once the activity is created. Errors open a blocking error dialog, a true paywall flag
 * navigates to the paywall destination, and the loading flag shows or hides a progress dialog. The
 * progress dialog is built in onAttach, so it exists before these observers can fire. Error and
 * paywall values are reset after handling, so each event is acted on once.
 */
package com.dordalin.ui.abstraction

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.ui.getProgressBarDialog
import com.dordalin.viewmodel.abstraction.IViewModel

/**
 * Base class for all fragments that use ViewModel.
 */

abstract class ViewModelFragment<T: IViewModel> : AbstractFragment() {

    abstract val viewModel: T
    protected lateinit var progressDialog: AlertDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        progressDialog = createProgressDialog()
    }

    protected open fun createProgressDialog() = requireActivity().getProgressBarDialog()

    protected open fun showError(message: String) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_error, null)
        dialogView.findViewById<TextView>(R.id.errorMessage).text = message
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).setCancelable(false).show()
        // The dialog cannot be cancelled, so this button is the only way to close it.
        dialogView.findViewById<TextView>(R.id.errorButton).setOnClickListener { dialog.dismiss() }
    }

    protected open fun showPaywall() {
        findNavController().navigate(R.id.action_global_paywall)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.error.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                showError(it)
                // Resetting to empty means a re-attached observer gets an empty value, which the
                // check above skips.
                viewModel.error.value = ""
            }
        })
        // When paywallVisibility is null, no paywall observer is registered.
        viewModel.paywallVisibility?.apply {
            observe(viewLifecycleOwner, Observer {
                if (it) {
                    showPaywall()
                    value = false
                }
            })
        }
        viewModel.dialogVisibility.observe(viewLifecycleOwner, Observer {
            if (it) progressDialog.show() else progressDialog.dismiss()
        })
    }
}
