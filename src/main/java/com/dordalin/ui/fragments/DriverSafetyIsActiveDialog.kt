/*
 * Shows a bottom sheet confirming that drive protection is on. onCreateView inflates the layout
 * through data binding, then onViewCreated makes the button close the sheet and adds over-scroll
 * bounce to the scroll view. The lateinit binding must be set in onCreateView before onViewCreated
 * reads it.
 */
package com.dordalin.ui.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.dordalin.R
import com.dordalin.databinding.DialogDriverSafetyIsActiveBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class DriverSafetyIsActiveDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogDriverSafetyIsActiveBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_driver_safety_is_active, null, false)
        // A transparent window background lets the layout's own background show instead of a
        // default fill.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener {
            dismiss()
        }

        OverScrollDecoratorHelper.setUpOverScroll(binding.scrollView)
    }
}
