/*
 * Resolves the JoinNewMemberViewModel from the given store owner through Koin on each call,
 * passing along the optional qualifier and parameters.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner
import com.dordalin.viewmodel.JoinNewMemberViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class JoinNewMemberFragmentSpecialInlinedViewModelClosure (
    val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> JoinNewMemberViewModel {
    override operator fun invoke() = owner.getViewModel(JoinNewMemberViewModel::class, qualifier, parameters)
}
