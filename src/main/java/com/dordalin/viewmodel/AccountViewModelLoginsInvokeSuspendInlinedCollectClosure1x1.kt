/*
 * Forwards each value collected from a flow into a LiveData scope as a list of logins.
 */
package com.dordalin.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dordalin.domain.model.response.Login
import kotlinx.coroutines.flow.FlowCollector

class AccountViewModelLoginsInvokeSuspendInlinedCollectClosure1x1(
    private val liveData: LiveDataScope<List<Login>>
): FlowCollector<Any>{
    override suspend fun emit(value: Any) {
        // Only the List type is checked at runtime, not the element type.
        val loginList = value as List<Login>
        liveData.emit(loginList)
    }
}
