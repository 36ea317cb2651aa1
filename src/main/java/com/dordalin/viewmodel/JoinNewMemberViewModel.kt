/*
 * Loads the database's groups with their users once and exposes them to observers as read-only
 * LiveData. The init block starts collection in viewModelScope and stops after the first list
 * arrives, so later database changes never reach getCircles.
 */
package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.usecase.StreamGroupsWithUsersFromDbUseCase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class JoinNewMemberViewModel(
    streamGroupWithUsersFromDbUseCase: StreamGroupsWithUsersFromDbUseCase
) : ViewModel() {

    /**
     * Only this class writes the list; observers get the read-only view below.
     */
    private val mutableCircles = MutableLiveData<List<GroupWithUsers>>()
    private val circles: LiveData<List<GroupWithUsers>> = mutableCircles

    init {
        viewModelScope.launch {
            val flow = streamGroupWithUsersFromDbUseCase.execute()
            // Only the first emission is needed, then the collecting coroutine is stopped
            flow.collect { groups ->
                mutableCircles.value = groups
                // This cancels the coroutine started by launch, which ends the collect.
                cancel()
            }
        }
    }

    fun getCircles(): LiveData<List<GroupWithUsers>> {
        return this.circles
    }


}
