/*
 * Builds a MapViewModel from the Koin scope by combining the logging, polling, geo-state and
 * emergency use cases with current-user data, emergency flags and three gateways. Like the other
 * closures it ignores its parameters and constructs a new view model on every call.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.gateway.IPlacesOnMapGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IUsersEmergencyFlags
import com.dordalin.domain.usecase.SendGeoStateUseCase
import com.dordalin.domain.usecase.SwitchInEmergencyUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.viewmodel.MapViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x5 : (Scope, DefinitionParameters) -> MapViewModel {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): MapViewModel {
        // The gateway arguments keep their interface types even though a class is passed as the
        // lookup key. The Application comes from androidApplication(), which fails unless Koin was
        // started with an Android context.
        return MapViewModel(
            logger = scope.get<ILogger>(),
            pollingUseCase = scope.get<UpdateMainDataUseCase>(),
            sendGeoStateUseCase = scope.get<SendGeoStateUseCase>(),
            sosUseCase = scope.get<SwitchInEmergencyUseCase>(),
            currentUserData = scope.get<ICurrentUserData>(),
            emergencyFlags = scope.get<IUsersEmergencyFlags>(),
            // gateways are looked up by their concrete implementation class
            placesGateway = scope.get<IPlacesOnMapGateway>(PlacesGateway::class.java),
            groupsGateway = scope.get<ICurrentUserGroupsGateway>(GroupsGateway::class.java),
            usersGateway = scope.get<IUsersGateway>(UsersGateway::class.java),
            app = scope.androidApplication(),
        )
    }
}
