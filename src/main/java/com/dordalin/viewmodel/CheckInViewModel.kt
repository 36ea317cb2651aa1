package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.model.GeoState
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.CheckInParams
import com.dordalin.domain.usecase.CheckInUseCase
import com.dordalin.domain.usecase.PlacePoiUseCase
import com.dordalin.domain.usecase.SendGeoStateUseCase
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckInViewModel(
    placePoiUseCase: PlacePoiUseCase,
    private val groupsGateway: ICurrentUserGroupsGateway,
    private val checkInUseCase: CheckInUseCase,
    private val sendGeoStateUseCase: SendGeoStateUseCase
) : AbstractPoiViewModel(placePoiUseCase) {

    private val _groups = MutableLiveData<List<GroupWithUsers>>()
    val groups: LiveData<List<GroupWithUsers>> = _groups

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _dialogVisibility = MutableLiveData<Boolean>()
    val dialogVisibility: LiveData<Boolean> = _dialogVisibility

    private val _complete = MutableLiveData<Boolean>()

    /** Circles to check in to; null means all of the user's circles. */
    var selectedGroups: List<Int>? = null

    /** Where the user is, set once it is known. */
    var location: LatLng? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _groups.postValue(groupsGateway.getCurrentUserGroupsWithUsers())
        }
    }

    fun complete(): LiveData<Boolean> = _complete

    fun checkIn(lat: Double, lng: Double, name: String) {
        viewModelScope.launch {
            _dialogVisibility.value = true
            val circles = selectedGroups ?: groups.value?.map { it.id } ?: emptyList()
            when (val result = checkInUseCase.execute(CheckInParams(circles, lat, lng, name))) {
                is RequestResult.Success -> _complete.value = true
                is RequestResult.Failure -> _error.value = result.message
                is RequestResult.Forbidden -> _error.value = result.message
            }
        }.invokeOnCompletion { _dialogVisibility.value = false }
    }

    fun sendGeoState(state: GeoState) {
        viewModelScope.launch {
            sendGeoStateUseCase.execute(state)
        }
    }
}
