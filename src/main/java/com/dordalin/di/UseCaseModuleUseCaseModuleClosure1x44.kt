/*
 * Creates a LogoutUseCase for Koin from the ILogoutGateway bound in the given scope.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILogoutGateway
import com.dordalin.domain.usecase.LogoutUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x44 : Function2<Scope, DefinitionParameters, LogoutUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogoutUseCase =
        LogoutUseCase(scope.get<ILogoutGateway>())
}
