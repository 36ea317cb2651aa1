/*
 * Toggles drive protection through a use case and reports the outcome through three LiveData
 * fields: a progress-dialog flag, an error message and a paywall flag. The dialog shows before the
 * request and hides once the coroutine ends, even if it fails or is cancelled. Success runs the
 * caller's callback on Main. A Forbidden result, or a Failure whose message matches a string
 * resource, opens the paywall. Any other failure posts its message.
 */
package com.dordalin.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordalin.R
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.usecase.SwitchDriveProtectionUseCase
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrivingSafetyViewModel(
    private val driveProtectionUseCase: SwitchDriveProtectionUseCase,
    application: Application
) : AndroidViewModel(application), IViewModel {
    
    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()
    override val paywallVisibility = MutableLiveData<Boolean>()
    
    fun switchDriveProtection(enabled: Boolean, onSuccess: () -> Unit = {}) {
        // The completion handler attached to this job clears the dialog flag with postValue,
        // because it may run on any thread.
        viewModelScope.launch {
            // Set directly with value, since viewModelScope starts on the main dispatcher.
            dialogVisibility.value = true
            withContext(Dispatchers.IO) {
                // This block runs on IO, so results reach LiveData through postValue rather than
                // value.
                when (val result = driveProtectionUseCase.execute(enabled)) {
                    is RequestResult.Success -> withContext(Dispatchers.Main) { onSuccess() }
                    is RequestResult.Failure ->
                        if (result.message == (getApplication<Application>().getString(R.string.error_drive_protection_is_not_available)))
                            // The paywall is chosen by comparing the message text with a localized
                            // string resource.
                            paywallVisibility.postValue(true)
                        else
                            error.postValue(result.message)
                    is RequestResult.Forbidden ->
                        paywallVisibility.postValue(true)
                }
            }
        }.invokeOnCompletion { dialogVisibility.postValue(false) }
    }
}
