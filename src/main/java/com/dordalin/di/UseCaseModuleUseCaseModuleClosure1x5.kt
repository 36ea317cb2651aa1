/*
 * Koin definition function that builds PhoneActivateAuthUseCase from two scope lookups: the
 * authentication gateway, seen through its phone-activation interface, and the current user data
 * store.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.AuthenticationGateway
import com.dordalin.domain.gateway.IPhoneActivateAuthGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.PhoneActivateAuthUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x5 : (Scope, DefinitionParameters) -> PhoneActivateAuthUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneActivateAuthUseCase {
        // Resolves the concrete AuthenticationGateway and then casts it, which throws
        // ClassCastException if that type does not implement IPhoneActivateAuthGateway.
        val gateway = scope.get<AuthenticationGateway>() as IPhoneActivateAuthGateway
        val currentUserData = scope.get<ICurrentUserData>()
        return PhoneActivateAuthUseCase(gateway, currentUserData)
    }
}
