/*
 * Builds an AddFacebookLoginUseCase for Koin from the logins gateway, the users gateway and the
 * current user data. All three are fetched from the calling scope on every invoke.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.AddFacebookLoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseModuleUseCaseModuleClosure1x16: Function2<Scope, DefinitionParameters, AddFacebookLoginUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddFacebookLoginUseCase {
        // The Google login factory resolves these same three types, in this order and through the
        // same lookups. A definition change affects both factories.
        return AddFacebookLoginUseCase(
            gateway = scope.get(ILoginsGateway::class.java),
            usersGateway = scope.get(UsersGateway::class.java),
            currentUserData = scope.get<ICurrentUserData>()
        )
    }
}
