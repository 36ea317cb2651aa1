/*
 * Builds a SaveAllDataGateway from nine dependencies taken from the Koin scope: the database, six
 * DAOs, the users-emergency-flags store and the logger.
 */
package com.dordalin.di

import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.dao.CircleDao
import com.dordalin.datalayer.database.dao.CirclePlaceDao
import com.dordalin.datalayer.database.dao.LoginDao
import com.dordalin.datalayer.database.dao.PlaceDao
import com.dordalin.datalayer.database.dao.UserCircleDao
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.datalayer.gateway.SaveAllDataGateway
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IUsersEmergencyFlags
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayModuleGatewayModuleClosure1x16 : Function2<Scope, DefinitionParameters, SaveAllDataGateway> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SaveAllDataGateway {
        // The nine gets run left to right in constructor order, so LoginDao is resolved after
        // IUsersEmergencyFlags. A missing definition for any of them throws before construction,
        // and params are never read.
        return SaveAllDataGateway(scope.get<AppDatabase>(), scope.get<UserDao>(), scope.get<CircleDao>(), scope.get<UserCircleDao>(), scope.get<PlaceDao>(), scope.get<CirclePlaceDao>(), scope.get<IUsersEmergencyFlags>(), scope.get<LoginDao>(), scope.get<ILogger>())
    }
}
