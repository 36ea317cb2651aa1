/*
 * Builds a StreamLoginsFromDbUseCase for Koin. Its only dependency is resolved by the concrete
 * LoginsGateway class, while the factories for adding and deleting logins ask for ILoginsGateway.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.LoginsGateway
import com.dordalin.domain.usecase.StreamLoginsFromDbUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x14: Function2<Scope, DefinitionParameters, StreamLoginsFromDbUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamLoginsFromDbUseCase {
        return StreamLoginsFromDbUseCase(scope.get(LoginsGateway::class.java))
    }

}
