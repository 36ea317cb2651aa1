/*
 * Koin definition function that resolves the concrete UsersGateway and hands it, typed as
 * IUsersGateway, to a new StreamUsersFromDbUseCase.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.usecase.StreamUsersFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x8 : (Scope, DefinitionParameters) -> StreamUsersFromDbUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamUsersFromDbUseCase {
        // A definition registered only under IUsersGateway would not satisfy this lookup by the
        // concrete class.
        val usersGateway = scope.get<UsersGateway>() as IUsersGateway
        return StreamUsersFromDbUseCase(usersGateway)
    }
}
