/*
 * Holds the state of a place form (location, radius, icon, name, address, linked group ids) and
 * turns it into a create, update or delete request. setArguments fills the form from a Bundle, and
 * setCurrentLocation can fill the position from the last stored user location. save checks the
 * name, builds a Place, and updates when placeId is set or creates otherwise. Each request raises
 * dialogVisibility while it runs and passes shared callbacks that set complete, error or
 * paywallVisibility.
 */
package com.dordalin.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dordalin.R
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Place
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.domain.usecase.CreatePlaceUseCase
import com.dordalin.domain.usecase.DeletePlaceUseCase
import com.dordalin.domain.usecase.GetPlaceWithGroupsByIdFromDbUseCase
import com.dordalin.domain.usecase.PlacePoiUseCase
import com.dordalin.domain.usecase.StreamGroupsWithUsersFromDbUseCase
import com.dordalin.domain.usecase.UpdatePlaceUseCase
import com.dordalin.map.PlacesMap
import com.dordalin.viewmodel.abstraction.IViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

class ManagePlaceViewModel(
    private val createPlaceUseCase: CreatePlaceUseCase,
    private val updatePlaceUseCase: UpdatePlaceUseCase,
    private val deletePlacesUseCase: DeletePlaceUseCase,
    private val streamGroupsWithUsersIdsUseCase: StreamGroupsWithUsersFromDbUseCase,
    internal val getPlaceWithGroupsByIdFromDbUseCase: GetPlaceWithGroupsByIdFromDbUseCase,
    placePoiUseCase: PlacePoiUseCase,
    private val lastUserLocation: ILastUserLocation,
    private val app: Application
) : AbstractPoiViewModel(placePoiUseCase), IViewModel {

    override val dialogVisibility: MutableLiveData<Boolean> = MutableLiveData()
    override val error: MutableLiveData<String> = MutableLiveData()

    private val _location: MutableLiveData<LatLng> = MutableLiveData()
    /**
     * Radius and icon start with defaults, so save can unwrap them even if the user never picked
     * either.
     */
    private val _radius: MutableLiveData<Int> = MutableLiveData(DEFAULT_RADIUS)
    private val _icon: MutableLiveData<PlacesMap> = MutableLiveData(PlacesMap.OTHER)
    private val _complete: MutableLiveData<Boolean> = MutableLiveData()
    val complete: LiveData<Boolean> = _complete

    val location: LiveData<LatLng> = _location
    val radius: LiveData<Int> = _radius
    val icon: LiveData<PlacesMap> = _icon
    /**
     * The liveData builder starts collecting the group stream only while this LiveData has active
     * observers.
     */
    val groups: LiveData<List<GroupWithUsers>> = liveData {
        streamGroupsWithUsersIdsUseCase.execute().collect(ManagePlaceViewModelGroupsInvokeSuspendInlinedCollectClosure1x1(this))
    }
    override val paywallVisibility: MutableLiveData<Boolean> = MutableLiveData()

    var name: String? = null
    var address: String? = null
    var connectedGroups: List<Int> = ArrayList()
    var isFirstCreate: Boolean = true
    /**
     * Only setCurrentLocation and setArguments assign this, so it records the position the form
     * was opened with.
     */
    var defaultPosition: LatLng? = null
        private set
    var placeId: Int? = null

    /**
     * These three callbacks are shared by create, update and delete, so every request reports its
     * outcome through the same LiveData.
     */
    private val onComplete = { _: Any? -> _complete.value = true }
    private val onError = { it: String? -> error.value = it }
    /**
     * A Forbidden result shows the paywall only when becauseSubscription() is true; any other
     * Forbidden result changes nothing here.
     */
    private val onForbidden = { it: RequestResult.Forbidden ->
        if (it.becauseSubscription()) {
            paywallVisibility.value = true
        }
    }

    fun setLocation(location: LatLng) {
        _location.value = location
    }

    fun setIcon(icon: PlacesMap) {
        _icon.value = icon
    }

    /**
     * A null radius falls back to DEFAULT_RADIUS, for example setRadius() gives 150.
     */
    fun setRadius(radius: Int? = null) {
        _radius.value = radius ?: DEFAULT_RADIUS
    }

    fun setCurrentLocation() {
        if (lastUserLocation.exists()) {
            // The latitude and longitude are force-unwrapped, so exists() must mean both are
            // stored.
            val location = LatLng(lastUserLocation.latitude!!, lastUserLocation.longitude!!)
            defaultPosition = location
            setLocation(location)
        }
    }

    fun setArguments(arg: Bundle) {
        // Bundle.getInt returns 0 for a missing key, so an id of 0 means a new place and a radius
        // of 0 keeps the current radius.
        val id = arg.getInt("id")
        val name = arg.getString("name")
        val address = arg.getString("address")
        val radius = arg.getInt("radius")
        val location = arg.get("location") as LatLng?
        val icon = arg.get("icon") as PlacesMap?

        if (id != 0) {
            placeId = id
            // Runs a block built from this view model and the id on viewModelScope, so it stops
            // when the view model is cleared.
            viewModelScope.launch(block = ManagePlaceViewModelSetArgumentsClosure(this, id))
        }

        // Only values that are present overwrite the fields, so missing keys keep what is already
        // set.
        name?.let { this.name = it }
        address?.let { this.address = it }
        if (radius != 0) setRadius(radius)
        location?.let {
            setLocation(it)
            defaultPosition = it
        }
        icon?.let { this.setIcon(it) }
    }

    fun save() {
        if (name.isNullOrBlank()) {
            error.value = app.getString(R.string.error_name_required)
            return
        }

        // The location must be set before save, because its value is force-unwrapped here.
        val place = Place(
            name = name!!,
            radius = radius.value!!,
            lat = location.value!!.latitude,
            lon = location.value!!.longitude,
            type = icon.value!!.iconId,
            iconId = icon.value!!.iconId,
            address = address,
            circles = connectedGroups,
        )

        // For example, after setArguments with id 7, the Place gets id 7 and is sent as an update;
        // with no id it is created.
        if (placeId != null) {
            place.id = placeId!!
            update(place)
        } else {
            create(place)
        }
    }

    fun delete() {
        if (placeId != null) {
            viewModelScope.launch {
                dialogVisibility.value = true
                deletePlacesUseCase.execute(placeId).handle(onComplete, onError, onForbidden)
            }.invokeOnCompletion {
                dialogVisibility.value = false
            }
        } else {
            // Deleting a place that has no id reports bad_request instead of sending a request.
            error.value = app.getString(R.string.bad_request)
        }
    }

    private fun create(place: Place) {
        viewModelScope.launch {
            dialogVisibility.value = true
            createPlaceUseCase.execute(place).handle(onComplete, onError, onForbidden)
        }.invokeOnCompletion {
            dialogVisibility.value = false
        }
    }

    private fun update(place: Place) {
        viewModelScope.launch {
            dialogVisibility.value = true
            updatePlaceUseCase.execute(place).handle(onComplete, onError, onForbidden)
        }.invokeOnCompletion {
            dialogVisibility.value = false
        }
    }

    companion object {
        private const val DEFAULT_RADIUS = 150
    }
}
