/*
 * Holds map state shared between screens: the last camera position, which stays null until set,
 * and a LiveData for map-displayed events.
 */
package com.dordalin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordalin.domain.model.response.OnMapDisplayed
import com.google.android.gms.maps.model.CameraPosition

class MapSharedViewModel : ViewModel(){
    var cameraPosition: CameraPosition? =null
    val onMapDisplayedObject =MutableLiveData<OnMapDisplayed>()
}
