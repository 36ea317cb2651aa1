/*
 * Creates a CheckInViewModel from four scope lookups and ignores the definition parameters.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.usecase.CheckInUseCase
import com.dordalin.domain.usecase.PlacePoiUseCase
import com.dordalin.domain.usecase.SendGeoStateUseCase
import com.dordalin.viewmodel.CheckInViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x18
    : Function2<Scope, DefinitionParameters, CheckInViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CheckInViewModel {
        // Three lookups go by type only, while the groups gateway lookup also receives
        // GroupsGateway's class as an argument. The arguments must stay in the constructor's
        // parameter order.
        return CheckInViewModel(
            scope.get<PlacePoiUseCase>(),
            scope.get<ICurrentUserGroupsGateway>(GroupsGateway::class.java),
            scope.get<CheckInUseCase>(),
            scope.get<SendGeoStateUseCase>(),
        )
    }
}
