package com.dordalin.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordalin.R
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.analytics.CustomParam
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.usecase.JoinToGroupUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.helpers.JoinGroupCodeFormatter
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JoinGroupViewModel(
    private val joinToGroupUseCase: JoinToGroupUseCase,
    private val updateMainDataUseCase: UpdateMainDataUseCase,
    private val analyticsLogger: AnalyticsLogger,
    app: Application
) : AndroidViewModel(app), IViewModel {

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    /** The circle's join code, bound two-way to the code input. */
    val code = MutableLiveData<String>()

    private val _complete = MutableLiveData<Boolean>()
    val complete: LiveData<Boolean> = _complete

    private var inviterUserId: Int = -1

    fun setInviterUserId(id: Int) {
        inviterUserId = id
    }

    fun join() {
        val joinCode = JoinGroupCodeFormatter.withoutSpaces(code.value ?: "").toIntOrNull()
        if (joinCode == null) {
            error.value = getApplication<Application>().getString(R.string.bad_request)
            return
        }
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = joinToGroupUseCase.execute(joinCode)) {
                is RequestResult.Success -> {
                    withContext(Dispatchers.IO) { updateMainDataUseCase.execute() } // Room refuses the main thread
                    val params = mutableListOf(CustomParam("circle_id", result.data?.id ?: 0))
                    if (inviterUserId != -1) params.add(CustomParam("inviter_user_id", inviterUserId))
                    analyticsLogger.logEvent(FirebaseEvents.JoinCircle.setCustomParams(params))
                    _complete.value = true
                }
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }
}
