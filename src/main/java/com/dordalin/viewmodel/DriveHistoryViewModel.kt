package com.dordalin.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.gateway.IDrivingGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.launch

/** The drives of one user over a chosen interval. */
class DriveHistoryViewModel(
    private val userId: Int,
    private val drivingGateway: IDrivingGateway,
    private val settings: IUserSettings
) : ViewModel(), IViewModel {

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()
    override val paywallVisibility = MutableLiveData<Boolean>()

    private val driving = MutableLiveData<List<Driving>>()

    var selectedInterval: Pair<Long, Long>? = null
        private set

    fun driving(): LiveData<List<Driving>> = driving

    fun isDistanceInMiles(): Boolean = settings.distanceUnits != IUserSettings.DISTANCE_UNIT_KILOMETERS

    fun requestDriveReports(start: Long, end: Long) {
        selectedInterval = Pair(start, end)
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = drivingGateway.getDrivingStatsRoutes(userId, start, end)) {
                is RequestResult.Success -> driving.value = result.data ?: emptyList()
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden ->
                    if (result.becauseSubscription()) paywallVisibility.value = true
                    else error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }
}
