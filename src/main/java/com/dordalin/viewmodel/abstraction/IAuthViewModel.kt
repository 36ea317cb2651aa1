package com.dordalin.viewmodel.abstraction

import androidx.lifecycle.MutableLiveData
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A view model of a sign-in screen: once signed in, the main data is loaded and [authFinish] turns true.
 */
interface IAuthViewModel : IViewModel {
    val useCase: UpdateMainDataUseCase
    val scope: CoroutineScope
    val authFinish: MutableLiveData<Boolean>

    fun finishAuth() {
        scope.launch {
            useCase.execute()
            authFinish.value = true
        }
    }
}
