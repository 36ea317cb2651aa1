/*
 * Fetches points of interest near a location through PlacePoiUseCase and exposes them as LiveData:
 * a list on success, a message on failure or forbidden. Each getPoi call cancels the previous job,
 * waits 300 ms, then sends a request in the device language.
 */
package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.usecase.PlacePoiUseCase
import com.google.android.gms.maps.model.LatLng

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AbstractPoiViewModel(
    private val placePoiUseCase: PlacePoiUseCase
): ViewModel()  {

    /**
     * Holds the waiting or running request so the next getPoi call can cancel it.
     */
    private var getPoiJob: Job? = null


    private val _poiList: MutableLiveData<List<com.dordalin.domain.model.response.PlacePoi>> = MutableLiveData()
    val poiList: LiveData<List<com.dordalin.domain.model.response.PlacePoi>> = _poiList


    private val _poiError: MutableLiveData<String> = MutableLiveData()
    val poiError: LiveData<String> = _poiError


    fun getPoi(
        location: LatLng,
        query: String? = null
    ) {

        getPoiJob?.cancel()
        // Debounce: a new call cancels the pending request before it fires
        getPoiJob = viewModelScope.launch {
            // Cancellation during this wait means no request is sent, so three calls within 300 ms
            // send only the last.
            delay(300)
            val poi = com.dordalin.domain.model.request.PlacePoi(
                lat = location.latitude,
                lng = location.longitude,
                lang = Locale.getDefault().language,
                query = query
            )

            when (val result = placePoiUseCase.execute(poi)) {
                is RequestResult.Success -> {
                    // Set synchronously on the main dispatcher that viewModelScope uses; the error
                    // branches post instead.
                    _poiList.value = result.data
                }
                is RequestResult.Failure -> {
                    val msg = result.message
                    _poiError.postValue(msg)

                }
                is RequestResult.Forbidden -> {
                    val msg = result.message
                    _poiError.postValue(msg)

                }
            }

        }
    }
}
