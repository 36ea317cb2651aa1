/*
 * Drives the screen where the user enters an SMS code for a phone number set through setPhone, in
 * one of two modes chosen by isAuthentication: signing in with the phone, or adding the phone as a
 * login. sendCode verifies the code; in sign-in mode it then runs checkIsBeenInitialized, which
 * logs an analytics event and calls finishAuth. resendCode requests a new SMS. An "already exists"
 * rejection stores the code and raises accountAlreadyInUse, after which switchAccount can run. All
 * requests share dialogVisibility as a progress flag and error as a message channel.
 */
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
import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.model.request.PhoneLogin
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.usecase.ActivateAddedPhoneLoginUseCase
import com.dordalin.domain.usecase.AddPhoneLoginUseCase
import com.dordalin.domain.usecase.ClearAllDataUseCase
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.domain.usecase.PhoneActivateAuthUseCase
import com.dordalin.domain.usecase.PhoneAuthUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.helpers.PhoneNumberHelper
import com.dordalin.map.AvatarsMap
import com.dordalin.viewmodel.abstraction.IAuthViewModel

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnterCodeViewModel(
    internal val activateUseCase: PhoneActivateAuthUseCase,
    private val activateAddedUseCase: ActivateAddedPhoneLoginUseCase,
    private val authUseCase: PhoneAuthUseCase,
    private val addUseCase: AddPhoneLoginUseCase,
    internal val clearAllDataUseCase: ClearAllDataUseCase,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val currentUserUseCase: GetCurrentUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    internal val analyticsLogger: AnalyticsLogger,
    private val app: Application,
    override val useCase: UpdateMainDataUseCase
) : AndroidViewModel(app), IAuthViewModel {
    private val _complete = MutableLiveData<Boolean>()
    private val _phone = MutableLiveData<Phonenumber.PhoneNumber>()
    private val _accountAlreadyInUse = MutableLiveData<Boolean>()
    internal val _isSwitchedAccount = MutableLiveData<Boolean>()

    override val scope: CoroutineScope
        get() = viewModelScope

    override val authFinish = MutableLiveData<Boolean>()

    override val dialogVisibility = MutableLiveData<Boolean>()

    override val error = MutableLiveData<String>()

    val accountAlreadyInUse: LiveData<Boolean> = _accountAlreadyInUse
    val complete: LiveData<Boolean> = _complete
    val phone: LiveData<Phonenumber.PhoneNumber> = _phone
    val isSwitchedAccount: LiveData<Boolean> = _isSwitchedAccount

    /**
     * Selects both the use case pair and what success does: true uses activateUseCase and
     * authUseCase, false uses activateAddedUseCase and addUseCase.
     */
    var isAuthentication: Boolean = true
    /**
     * Written only by sendCode, when the server answers that the login already exists.
     */
    var activateCode: String = ""

    fun setPhone(phoneNumber: Phonenumber.PhoneNumber) {
        _phone.value = phoneNumber
    }

    fun getFormattedPhone(format: PhoneNumberUtil.PhoneNumberFormat): String {
        // Returns an empty string when setPhone has not been called yet, so requests would then
        // carry an empty phone.
        return phone.value?.let { phoneNumberHelper.getFormattedPhone(it, format) } ?: ""
    }

    /**
     * force is passed through unchanged inside ActivatePhoneLogin.
     */
    fun sendCode(code: String, force: Boolean = false) {
        val formatted = getFormattedPhone(PhoneNumberUtil.PhoneNumberFormat.E164)

        viewModelScope.launch {
            dialogVisibility.value = true
            // The mode is read when the coroutine runs, so changing isAuthentication before that
            // point changes which use case receives the code.
            val rruc = if (isAuthentication) activateUseCase else activateAddedUseCase
            val out = rruc.execute(ActivatePhoneLogin(formatted, code, force))

            when (out) {
                is RequestResult.Success -> {
                    out.data

                    // In sign-in mode the dialog is not hidden here; checkIsBeenInitialized hides
                    // it only on its failure branches.
                    if (isAuthentication)
                        checkIsBeenInitialized(FirebaseEvents.LoginTypes.Phone)
                    else {
                        _complete.value = true
                        dialogVisibility.value = false
                    }
                }

                is RequestResult.Failure -> {
                    val msg = out.message
                    // The server message is compared with the app's localized string, so this
                    // branch is taken only when the text matches exactly.
                    if (msg != app.getString(R.string.error_loginId_already_exists)) {
                        _complete.value = false
                        error.value = msg
                    } else {
                        // The code is kept so that a later step can reuse it once the account
                        // conflict is resolved.
                        activateCode = code
                        _accountAlreadyInUse.value = true
                    }
                    dialogVisibility.value = false
                }

                is RequestResult.Forbidden -> {
                    // Forbidden is handled exactly like Failure.
                    val msg = out.message
                    if (msg != app.getString(R.string.error_loginId_already_exists)) {
                        _complete.value = false
                        error.value = msg
                    } else {
                        activateCode = code
                        _accountAlreadyInUse.value = true
                    }
                    dialogVisibility.value = false
                }
            }
        }
    }

    fun resendCode() {
        val formatted = getFormattedPhone(PhoneNumberUtil.PhoneNumberFormat.E164)

        // invokeOnCompletion hides the dialog however the coroutine ends, including by
        // cancellation, so the branches below do not hide it themselves.
        viewModelScope.launch {
            dialogVisibility.value = true
            val rruc = if (isAuthentication) authUseCase else addUseCase
            val out = rruc.execute(PhoneLogin(formatted))

            when (out) {
                is RequestResult.Success -> {
                    out.data
                    // Success is reported through the error LiveData, so the confirmation appears
                    // wherever errors are shown.
                    error.value = app.getString(R.string.sms_resent)
                }

                is RequestResult.Failure -> {
                    val msg = out.message
                    error.value = msg
                }

                is RequestResult.Forbidden -> {
                    val msg = out.message
                    error.value = msg
                }
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    fun switchAccount() {
        val formatted = getFormattedPhone(PhoneNumberUtil.PhoneNumberFormat.E164)

        // The switch logic receives this ViewModel and the E164 phone. The dialog is hidden when
        // that coroutine completes.
        viewModelScope.launch(block = EnterCodeViewModelSwitchAccountClosure(this, formatted))
            .invokeOnCompletion {
                dialogVisibility.value = false
            }
    }

    /**
     * Called only from sendCode in sign-in mode, after the code has been accepted.
     */
    internal suspend fun checkIsBeenInitialized(type: FirebaseEvents.LoginTypes) {
        when (val out = currentUserUseCase.execute()) {
            is RequestResult.Success -> {
                val user = out.data

                // If the user data is null, analytics is skipped, but finishAuth still runs.
                user?.let {
                    // Only an explicit false counts as a first login; a null hasBeenInitialized
                    // falls through to the LogIn event.
                    val event = if (user.hasBeenInitialized == false) {
                        // First login: mark the user as initialized with the default avatar
                        val registrationEvent = FirebaseEvents.RegistrationComplete.setCustomParams(
                            mutableListOf(CustomParam("type", type.name))
                        )

                        UpdateUser(
                            hasBeenInitialized = true,
                            avatar = AvatarsMap.WHITE_BOY.avatarId
                        ).let {
                            // The update result is not checked, so the registration event is
                            // logged even if the update fails.
                            updateUserUseCase.execute(it)
                        }

                        registrationEvent
                    } else {
                        FirebaseEvents.LogIn
                    }

                    analyticsLogger.logEvent(event)
                }

                finishAuth()
            }

            is RequestResult.Failure -> {
                // On failure, finishAuth is not called, so authentication stays unfinished and
                // only the error is shown.
                val msg = out.message
                error.value = msg
                dialogVisibility.value = false
            }

            is RequestResult.Forbidden -> {
                val msg = out.message
                error.value = msg
                dialogVisibility.value = false
            }
        }
    }
}
