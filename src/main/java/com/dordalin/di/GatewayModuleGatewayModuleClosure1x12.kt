/*
 * Builds a UsersGateway from the same six scope-resolved dependencies, in the same constructor
 * order, as GatewayModuleGatewayModuleClosure1x1.
 */
package com.dordalin.di

import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.dao.LoginDao
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.datalayer.network.api.UsersApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.storage.ILogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x12 : Function2<Scope, DefinitionParameters, UsersGateway> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UsersGateway {
        // Each get call resolves in argument order, and the first one without a definition throws
        // and leaves the rest unresolved.
        return UsersGateway(scope.get<UserDao>(), scope.get<LoginDao>(), scope.get<UsersApi>(), scope.get<ILogger>(), scope.get<AppDatabase>(), scope.get<IMiddleware>())
    }
}
