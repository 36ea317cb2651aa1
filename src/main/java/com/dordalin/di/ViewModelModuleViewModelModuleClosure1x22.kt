/*
 * Constructs an EmergencyContactsViewModel from the add, remove and get emergency contact use
 * cases, each resolved by type from the Koin scope. The definition parameters go unused.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.AddEmergencyContactUseCase
import com.dordalin.domain.usecase.GetEmergencyContactUseCase
import com.dordalin.domain.usecase.RemoveEmergencyContactUseCase
import com.dordalin.viewmodel.EmergencyContactsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x22
    : Function2<Scope, DefinitionParameters, EmergencyContactsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): EmergencyContactsViewModel {
        // The three use cases are passed in add, remove, get order, which must match the
        // constructor's parameter order.
        return EmergencyContactsViewModel(
            scope.get<AddEmergencyContactUseCase>(),
            scope.get<RemoveEmergencyContactUseCase>(),
            scope.get<GetEmergencyContactUseCase>(),
        )
    }
}
