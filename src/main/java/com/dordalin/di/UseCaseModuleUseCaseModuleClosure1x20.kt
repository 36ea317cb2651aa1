/*
 * Builds a DeleteGoogleLoginUseCase for Koin with the ILoginsGateway from the calling scope. It
 * matches the phone and Facebook deletion factories.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.usecase.DeleteGoogleLoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x20: Function2<Scope, DefinitionParameters, DeleteGoogleLoginUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteGoogleLoginUseCase {
        return DeleteGoogleLoginUseCase(scope.get(ILoginsGateway::class.java))
    }
}
