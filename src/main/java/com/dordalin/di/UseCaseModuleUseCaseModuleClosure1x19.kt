/*
 * Builds a DeleteFacebookLoginUseCase for Koin, passing it the ILoginsGateway from the calling
 * scope. It resolves the same type as the other login deletion factories.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.usecase.DeleteFacebookLoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x19: Function2<Scope, DefinitionParameters, DeleteFacebookLoginUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteFacebookLoginUseCase {
        return DeleteFacebookLoginUseCase(scope.get(ILoginsGateway::class.java))
    }
}
