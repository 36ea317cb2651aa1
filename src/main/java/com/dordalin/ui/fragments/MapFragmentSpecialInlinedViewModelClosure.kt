/*
 * Obtains MapViewModel from the given owner's ViewModelStore through Koin, so it lives as long as
 * that owner does; the captured qualifier and parameters are passed through unchanged.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.dordalin.viewmodel.MapViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MapFragmentSpecialInlinedViewModelClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return this.owner.getViewModel(MapViewModel::class, this.qualifier, this.parameters)
    }
    
}
