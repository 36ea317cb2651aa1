/*
 * Supplies DriveViewModel through Koin's getViewModel for the given ViewModelStoreOwner, passing
 * the optional qualifier and parameters through on each call. Repeated calls for the same owner
 * return the instance held in that owner's ViewModelStore rather than a new one.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

import com.dordalin.viewmodel.DriveViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DriveFragmentSpecialInlinedViewModelClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DriveViewModel {

    override fun invoke(): DriveViewModel =
        owner.getViewModel(DriveViewModel::class, qualifier, parameters)
}
