package com.dordalin.viewmodel

import android.Manifest
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.GeoState
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.launch

// Turns the location permissions' report into the user's geo state, shows it and sends it to the server.
internal class MapViewModelProcessLocationPermissionsClosure2(
    internal val viewModel: MapViewModel
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        val granted = report.grantedPermissionResponses.map { it.permissionName }
        val geoState = when {
            Manifest.permission.ACCESS_FINE_LOCATION !in granted -> GeoState.LIMITED_FOR_APP
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                Manifest.permission.ACCESS_BACKGROUND_LOCATION !in granted -> GeoState.LIMITED_BACKGROUND
            else -> GeoState.OK
        }
        (viewModel.geoState as MutableLiveData<GeoState>).value = geoState
        viewModel.viewModelScope.launch(block = MapViewModelProcessLocationPermissionsOnPermissionsCheckedClosure2x1(this, geoState))
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
