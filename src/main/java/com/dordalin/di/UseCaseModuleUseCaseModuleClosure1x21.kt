/*
 * Builds an ActivateAddedPhoneLoginUseCase for Koin from three dependencies resolved in the given
 * scope: the logins gateway, the UpdateMainDataUseCase and the current user storage, passed in
 * constructor order.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.ActivateAddedPhoneLoginUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x21 : (Scope, DefinitionParameters) -> ActivateAddedPhoneLoginUseCase {
    /**
     * The lookups run left to right, and if any type has no definition, Koin throws before the
     * constructor is reached.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActivateAddedPhoneLoginUseCase =
        ActivateAddedPhoneLoginUseCase(
            scope.get<ILoginsGateway>(),
            scope.get<UpdateMainDataUseCase>(),
            scope.get<ICurrentUserData>(),
        )
}
