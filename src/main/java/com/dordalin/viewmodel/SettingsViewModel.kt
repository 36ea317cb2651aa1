package com.dordalin.viewmodel

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull

/** The user's display settings (map mode, distance units, light/dark mode), kept in [IUserSettings]. */
class SettingsViewModel(
    private val settings: IUserSettings,
    currentUserData: ICurrentUserData,
    usersGateway: IUsersGateway
) : ViewModel() {

    val currentUser: Flow<User> = currentUserData.id?.let { usersGateway.userFlow(it).filterNotNull() } ?: emptyFlow()

    private val _distanceUnits = MutableLiveData(settings.distanceUnits)
    private val _mapMode = MutableLiveData(settings.mapMode)
    private val _uiMode = MutableLiveData(settings.uiMode)
    val distanceUnits: LiveData<Int?> = _distanceUnits
    val mapMode: LiveData<Int?> = _mapMode
    val uiMode: LiveData<Int> = _uiMode

    fun setDistanceUnits(units: Int) {
        settings.distanceUnits = units
        _distanceUnits.value = units
    }

    fun setMapMode(mode: Int) {
        settings.mapMode = mode
        _mapMode.value = mode
    }

    fun setUiMode(mode: Int) {
        settings.uiMode = mode
        _uiMode.value = mode
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
