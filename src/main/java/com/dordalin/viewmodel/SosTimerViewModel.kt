package com.dordalin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.usecase.SwitchInEmergencyUseCase
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.launch

/** Sends the SOS once the countdown ends. */
class SosTimerViewModel(
    private val switchInEmergencyUseCase: SwitchInEmergencyUseCase
) : ViewModel(), IViewModel {

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    fun send(onComplete: () -> Unit) {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = switchInEmergencyUseCase.execute(true)) {
                is RequestResult.Success -> onComplete()
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }
}
