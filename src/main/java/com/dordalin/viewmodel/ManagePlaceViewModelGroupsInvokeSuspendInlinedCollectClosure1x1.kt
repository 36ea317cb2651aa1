/*
 * Passes each group list collected from a flow to a LiveData builder scope, so the LiveData
 * publishes every list in order.
 */
package com.dordalin.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dordalin.domain.model.GroupWithUsers
import kotlinx.coroutines.flow.FlowCollector

class ManagePlaceViewModelGroupsInvokeSuspendInlinedCollectClosure1x1(private val liveData: LiveDataScope<List<GroupWithUsers>>) :FlowCollector<List<GroupWithUsers>>{
    override suspend fun emit(value: List<GroupWithUsers>) {
        liveData.emit(value)
    }
}
