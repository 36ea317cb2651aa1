/*
 * Builds a function that obtains the profile ViewModel through Koin, tied to the given
 * ViewModelStoreOwner with optional qualifier and parameters.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner
import com.dordalin.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the ProfileViewModel for `by viewModel()`.
class ProfileFragmentSpecialInlinedViewModelClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> com.dordalin.viewmodel.ProfileViewModel {
    /**
     * The instance lives in the owner's ViewModelStore, so repeated calls return the same
     * ViewModel while that store exists.
     */
    override fun invoke(): com.dordalin.viewmodel.ProfileViewModel =
        owner.getViewModel(com.dordalin.viewmodel.ProfileViewModel::class, qualifier, parameters)
}
