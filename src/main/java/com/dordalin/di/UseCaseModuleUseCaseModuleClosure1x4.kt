/*
 * Koin definition function that creates a PhoneAuthUseCase from the AuthenticationGateway in the
 * given scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.AuthenticationGateway
import com.dordalin.domain.usecase.PhoneAuthUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x4 : Function2<Scope, DefinitionParameters, PhoneAuthUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneAuthUseCase =
        PhoneAuthUseCase(scope.get<AuthenticationGateway>())
}
