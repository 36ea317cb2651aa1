/*
 * Builds a DeletePhoneLoginUseCase for Koin with the ILoginsGateway from the calling scope. Unlike
 * the factories that add Facebook or Google logins, deletion needs no user data.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.usecase.DeletePhoneLoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x18: Function2<Scope, DefinitionParameters, DeletePhoneLoginUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeletePhoneLoginUseCase {
        return DeletePhoneLoginUseCase(scope.get(ILoginsGateway::class.java))
    }
}
