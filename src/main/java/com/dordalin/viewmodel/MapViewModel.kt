/*
 * Backs a map screen by exposing places and users read from the database, the current user's
 * groups, and a selected user fetched from the API. Groups load once on a background coroutine at
 * construction. Main data refreshes every minute until cancelled. A selected other user is fetched
 * only once, after a seven-second delay. Both jobs are kept in fields so cancelAllPolling and
 * onCleared can stop them, and cancelEmergency raises dialogVisibility while its request runs.
 */
package com.dordalin.viewmodel

import android.Manifest
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.gateway.IPlacesOnMapGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.GeoState
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.Group
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IUsersEmergencyFlags
import com.dordalin.domain.usecase.SendGeoStateUseCase
import com.dordalin.domain.usecase.SwitchInEmergencyUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.viewmodel.abstraction.IViewModel
import com.karumi.dexter.Dexter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapViewModel(
    internal val logger: ILogger,
    private val pollingUseCase: UpdateMainDataUseCase,
    internal val sendGeoStateUseCase: SendGeoStateUseCase,
    private val sosUseCase: SwitchInEmergencyUseCase,
    val currentUserData: ICurrentUserData,
    val emergencyFlags: IUsersEmergencyFlags,
    placesGateway: IPlacesOnMapGateway,
    private val groupsGateway: ICurrentUserGroupsGateway,
    private val usersGateway: IUsersGateway,
    app: Application
) : AndroidViewModel(app), IViewModel {

    companion object {
        /**
         * The wait starts only after each update finishes, so updates are at least this far apart
         * plus the time execute takes.
         */
        private const val MAIN_DATA_POLLING_INTERVAL_IN_MILLIS: Long = 60000 //one minute
        /**
         * This is the wait before the single fetch in polling(userId).
         */
        private const val CONCRETE_USER_POLLING_INTERVAL_IN_MILLIS: Long = 7000
    }

    /**
     * Holds the handle so the cancel methods can stop the loop; it is null until polling() runs.
     */
    private var mainDataJob: Job? = null
    private var concreteUserJob: Job? = null

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()
    val geoState: LiveData<GeoState> = MutableLiveData()

    /**
     * Both are taken from the gateways once, at construction.
     */
    val places = placesGateway.getAllFromDb()
    val users = usersGateway.getUsersFromDb()

    private val _groups = MutableLiveData<List<Group>>()
    val groups: LiveData<List<Group>> = _groups

    private val mutableSelectedUser = MutableLiveData<User?>()
    val selectedUser: LiveData<User?> = mutableSelectedUser

    /**
     * This runs on IO, so postValue is used; groups has no value until the call returns.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            _groups.postValue(groupsGateway.getCurrentUserGroups())
        }
    }

    /**
     * Fine location is always requested, and background location is added on Android Q (API 29)
     * and later. The outcome is handled by MapViewModelProcessLocationPermissionsClosure2, built
     * with this view model.
     */
    fun processLocationPermissions() =
        Dexter.withContext(getApplication())
            .withPermissions(mutableListOf<String>().apply {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            }).withListener(MapViewModelProcessLocationPermissionsClosure2(this))
            .check()

    override fun onCleared() {
        cancelAllPolling()
        super.onCleared()
    }

    /**
     * The loop runs until mainDataJob is cancelled; the first update happens at once, before any
     * delay.
     */
    fun polling() {
        mainDataJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                pollingUseCase.execute()
                delay(MAIN_DATA_POLLING_INTERVAL_IN_MILLIS)
            }
        }
    }

    /**
     * Nothing is scheduled for the current user's own id. For any other id, calling
     * cancelSelectedUserUpdating within 7000 ms prevents the fetch.
     */
    fun polling(userId: Int) {
        if (userId != currentUserData.id) {
            concreteUserJob = viewModelScope.launch(Dispatchers.IO) {
                delay(CONCRETE_USER_POLLING_INTERVAL_IN_MILLIS)
                updateConcreteUser(userId)
            }
        }
    }

    fun cancelEmergency() {
        // viewModelScope runs on the main thread here, so value is set directly. The completion
        // handler hides the dialog after success, failure or cancellation.
        viewModelScope.launch {
            dialogVisibility.value = true
            // The Success data is discarded; Failure and Forbidden messages are both sent to
            // error.
            when (val result = sosUseCase.execute(false)) {
                is RequestResult.Success -> result.data
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    internal suspend fun updateConcreteUser(id: Int) {
        // Success with null data leaves the selected user unchanged, Forbidden clears it to null,
        // and Failure or any other result is ignored.
        when (val result = usersGateway.getUserFromApi(id)) {
            is RequestResult.Success -> {
                result.data?.let { mutableSelectedUser.postValue(it) }
            }
            is RequestResult.Forbidden -> {
                mutableSelectedUser.postValue(null)
            }
            else -> {}
        }
    }

    /**
     * This stops only the selected-user job, so main-data polling keeps running.
     */
    fun cancelSelectedUserUpdating() {
        concreteUserJob?.cancel()
    }

    fun cancelAllPolling() {
        mainDataJob?.cancel()
        concreteUserJob?.cancel()
    }
}
