package com.dordalin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.map.AvatarsMap
import com.dordalin.viewmodel.abstraction.IAuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateGuestViewModel(
    private val createGuestUseCase: CreateGuestUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    override val useCase: UpdateMainDataUseCase
) : ViewModel(), IAuthViewModel {
    override val scope: CoroutineScope = viewModelScope

    override val authFinish = MutableLiveData<Boolean>()
    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    /** The guest's name, bound two-way to the name input. */
    val name = MutableLiveData<String>()

    fun createGuest() {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = createGuestUseCase.execute(name.value?.trim() ?: "")) {
                is RequestResult.Success -> {
                    // A new guest starts initialized, with the default avatar
                    updateUserUseCase.execute(
                        UpdateUser(hasBeenInitialized = true, avatar = AvatarsMap.WHITE_BOY.avatarId)
                    )
                    finishAuth()
                }
                is RequestResult.Failure -> {
                    dialogVisibility.value = false
                    error.value = result.message
                }
                is RequestResult.Forbidden -> {
                    dialogVisibility.value = false
                    error.value = result.message
                }
            }
        }
    }
}
