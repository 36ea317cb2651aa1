/*
 * Sends a battery level as an UpdateUser request through the update use case, on a coroutine owned
 * by this ViewModel.
 */
package com.dordalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.usecase.UpdateUserUseCase
import kotlinx.coroutines.launch

class MainDataViewModel(
    private val updateUserUseCase: UpdateUserUseCase
) : ViewModel() {

    fun sendBatteryLevel(level: Int) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            val user = UpdateUser(batteryLevel = level)

            updateUserUseCase.execute(user)
        }
    }
}
