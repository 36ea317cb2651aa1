package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.usecase.StreamGroupsWithUsersAndPlacesFromDbUseCase
import com.dordalin.viewmodel.abstraction.IViewModel

/** The user's circles with their members and places, as stored locally. */
class GroupsViewModel(
    private val streamGroupsWithUsersAndPlacesFromDbUseCase: StreamGroupsWithUsersAndPlacesFromDbUseCase
) : ViewModel(), IViewModel {

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    val groups: LiveData<List<GroupWithUsersAndPlaces>> = liveData {
        streamGroupsWithUsersAndPlacesFromDbUseCase.execute().collect { emit(it) }
    }
}
