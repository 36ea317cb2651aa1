package com.dordalin.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector

class ManagePlaceViewModelGroupsInvokeSuspendInlinedCollectClosure1x1(private val liveData: LiveDataScope<List<Int>>) :FlowCollector<List<Int>>{
    override suspend fun emit(value: List<Int>) {
        liveData.emit(value)
    }
}
