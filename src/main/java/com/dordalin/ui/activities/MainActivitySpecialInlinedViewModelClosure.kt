/*
 * Supplies the MainDataViewModel when invoked, using Koin's getViewModel against owner's
 * ViewModelStore with the optional qualifier and parameters.
 */
package com.dordalin.ui.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.dordalin.viewmodel.MainDataViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedViewModelClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    /**
     * The result is typed only as ViewModel, so callers must cast it to reach MainDataViewModel
     * members.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(
            MainDataViewModel::class,
            qualifier,
            parameters
        )
    }
}
