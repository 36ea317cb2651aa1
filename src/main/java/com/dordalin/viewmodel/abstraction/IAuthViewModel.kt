package com.dordalin.viewmodel.abstraction

import androidx.lifecycle.MutableLiveData
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A view model of a sign-in screen: once signed in, the main data is loaded and [authFinish] turns true.
 */
interface IAuthViewModel : IViewModel {
    val useCase: UpdateMainDataUseCase
    val scope: CoroutineScope
    val authFinish: MutableLiveData<Boolean>

    fun finishAuth() {
        scope.launch {
            withContext(Dispatchers.IO) { useCase.execute() } // Room refuses the main thread
            authFinish.value = true
        }
    }
}
