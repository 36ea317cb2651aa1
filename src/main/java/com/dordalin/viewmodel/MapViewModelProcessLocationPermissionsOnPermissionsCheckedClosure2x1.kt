/*
 * This suspend function object sends the captured geo state through the listener's view model's
 * sendGeoStateUseCase when invoked. The scope argument is unused.
 */
package com.dordalin.viewmodel

import com.dordalin.domain.model.GeoState
import kotlinx.coroutines.CoroutineScope

internal class MapViewModelProcessLocationPermissionsOnPermissionsCheckedClosure2x1(
    private val listener: MapViewModelProcessLocationPermissionsClosure2,
    private val geoState: GeoState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.viewModel.sendGeoStateUseCase.execute(geoState)
    }
}
