/*
 * Defers ViewModel lookup until invoke. Koin returns the AccountViewModel already held by the
 * owner's ViewModelStore, or creates one with the stored qualifier and parameters.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner
import com.dordalin.viewmodel.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Gets or creates the [AccountViewModel] for [owner] through Koin.
 */
class AccountFragmentSpecialInlinedViewModelClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AccountViewModel {

    override fun invoke(): AccountViewModel {
        // Repeated calls with the same owner return the same stored instance until that store is
        // cleared.
        return owner.getViewModel(AccountViewModel::class, qualifier, parameters)
    }
}
