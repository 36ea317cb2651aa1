package com.dordalin.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector

class AccountViewModelLoginsInvokeSuspendInlinedCollectClosure1x1(
    private val liveData: LiveDataScope<List<Any>>
): FlowCollector<Any>{
    override suspend fun emit(value: Any) {
        val loginList = value as List<Any>
        liveData.emit(loginList)
    }
}
