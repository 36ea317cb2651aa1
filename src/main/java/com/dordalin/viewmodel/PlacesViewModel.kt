package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.StreamOwnPlacesWithGroupsFromDbUseCase
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.launch

/** The places the user created, with the circles each belongs to. */
class PlacesViewModel(
    private val streamOwnPlacesWithGroupsFromDbUseCase: StreamOwnPlacesWithGroupsFromDbUseCase,
    private val currentUserData: ICurrentUserData
) : ViewModel(), IViewModel {

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    private val _places = MutableLiveData<List<PlaceWithGroups>>()
    val places: LiveData<List<PlaceWithGroups>> = _places

    fun getPlaces() {
        val userId = currentUserData.id ?: return
        viewModelScope.launch {
            _places.value = streamOwnPlacesWithGroupsFromDbUseCase.execute(userId)
        }
    }
}
