package com.dordalin.ui.fragments

import com.dordalin.map.MapModeMap
import com.google.android.gms.maps.GoogleMap

// In auto mode, switches the map type to match the current zoom level.
internal class MapTypeCameraIdleListener(
    private val owner: DriveProtectionFragmentOnViewCreatedInlinedWithLambda1,
    private val map: GoogleMap
) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        // The mode is read on every idle event, so a settings change takes effect without
        // re-registering.
        if (owner.fragment.currentUserSettings.mapMode == MapModeMap.AUTO.type) {
            val newMapType = owner.fragment.modeHelper.getGoogleMapType(map.cameraPosition.zoom)
            // Assigns only when the type differs, so repeated idle events don't re-set the map
            // type.
            if (newMapType != map.mapType) {
                map.mapType = newMapType
            }
        }
    }
}
