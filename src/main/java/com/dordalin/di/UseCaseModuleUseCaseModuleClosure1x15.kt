/*
 * Builds an AddPhoneLoginUseCase for Koin, passing it the ILoginsGateway found in the calling
 * scope. Lookup is by the interface type, so whatever the container has defined for it is used.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.usecase.AddPhoneLoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x15: Function2<Scope, DefinitionParameters, AddPhoneLoginUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddPhoneLoginUseCase {
        return AddPhoneLoginUseCase(scope.get(ILoginsGateway::class.java))
    }

}
