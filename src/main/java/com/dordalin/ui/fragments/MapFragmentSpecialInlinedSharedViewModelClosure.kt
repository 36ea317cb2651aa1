/*
 * Obtains MapSharedViewModel through Koin's getSharedViewModel, which scopes it to the host
 * activity so that fragments of that activity can share one instance; the qualifier and parameters
 * pass through unchanged.
 */
package com.dordalin.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.dordalin.viewmodel.MapSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MapFragmentSpecialInlinedSharedViewModelClosure(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return this.fragment.getSharedViewModel(MapSharedViewModel::class, this.qualifier, this.parameters)
    }
    
}
