/*
 * Signs a user in with a Facebook or Google token and then decides whether this is a first
 * registration or a returning login. Each path shows the progress dialog, sends the token through
 * its auth use case and, on success, fetches the current user. A user whose hasBeenInitialized is
 * false is marked initialized with a default avatar and logged as a registration; otherwise a
 * login is logged. Then finishAuth runs. Every Failure or Forbidden result hides the dialog and
 * posts its message to error. That state is shared with IAuthViewModel through scope, authFinish,
 * dialogVisibility and error.
 */
package com.dordalin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.analytics.CustomParam
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.usecase.FacebookAuthUseCase
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.domain.usecase.GoogleAuthUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.map.AvatarsMap
import com.dordalin.viewmodel.abstraction.IAuthViewModel
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginViewModel constructor(
    private val facebookUseCase: FacebookAuthUseCase,
    private val googleUseCase: GoogleAuthUseCase,
    private val currentUserUseCase: GetCurrentUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val analyticsLogger: AnalyticsLogger,
    override val useCase: UpdateMainDataUseCase,
) : ViewModel(), IAuthViewModel {
    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so work launched through scope
     * stops with it.
     */
    override val scope: CoroutineScope = viewModelScope

    override val authFinish: MutableLiveData<Boolean> = MutableLiveData()
    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()
    /**
     * Delegates to the IAuthViewModel default and is reached only after the current user was
     * fetched successfully.
     */
    override fun finishAuth() {
        super.finishAuth()
    }

    /**
     * Returns the interface default unchanged, which may be null.
     */
    override val paywallVisibility: MutableLiveData<Boolean>?
        get() = super.paywallVisibility

    /**
     * This is assigned only when no Facebook token exists yet. The only read is inside its own
     * callback.
     */
    private lateinit var mAccessTokenTracker: AccessTokenTracker

    // FACEBOOK
    fun signUpByFacebook() {
        // An existing token is sent directly. Logging out afterwards is harmless to the request
        // because the token string was already passed in.
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        if (currentAccessToken != null) {
            sendFacebookRequest(currentAccessToken.token)
            LoginManager.getInstance().logOut()
            return
        }
        // With no token yet, the tracker waits for the next token change. It sends that token once
        // and stops tracking, so later changes trigger no further request.
        mAccessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(
                oldAccessToken: AccessToken?,
                currentAccessToken: AccessToken
            ) {
                this@LoginViewModel.sendFacebookRequest(currentAccessToken.token)
                mAccessTokenTracker.stopTracking()
            }
        }
    }

    fun signUpByGoogle(accessToken: String) {
        viewModelScope.launch {
            dialogVisibility.value = true
            // Failure and Forbidden are handled identically: the dialog is hidden and the message
            // is shown.
            when (val result = googleUseCase.execute(GoogleLogin(accessToken))) {
                is RequestResult.Success -> {
                    checkIsBeenInitialized(FirebaseEvents.LoginTypes.Google)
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

    private fun sendFacebookRequest(accessToken: String) {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = facebookUseCase.execute(FacebookLogin(accessToken))) {
                is RequestResult.Success -> {
                    checkIsBeenInitialized(FirebaseEvents.LoginTypes.Facebook)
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

    /**
     * Runs inside the caller's coroutine, after the auth use case has succeeded.
     */
    private suspend fun checkIsBeenInitialized(type: FirebaseEvents.LoginTypes) {
        when (val result = currentUserUseCase.execute()) {
            is RequestResult.Success -> {
                // If data is null, no analytics event is logged, but finishAuth still runs.
                result.data?.let {
                    // Only an explicit false counts as a new user; null falls through to LogIn.
                    // For example, a first Google sign-in logs RegistrationComplete with type
                    // "Google".
                    val event = if (it.hasBeenInitialized == false) {
                        val event = FirebaseEvents.RegistrationComplete.setCustomParams(
                            mutableListOf(CustomParam("type", type.name))
                        )
                        val updateUser = UpdateUser(
                            hasBeenInitialized = true,
                            avatar = AvatarsMap.WHITE_BOY.avatarId
                        )
                        updateUserUseCase.execute(updateUser)
                        event
                    } else FirebaseEvents.LogIn
                    analyticsLogger.logEvent(event)
                }
                finishAuth()
            }
            is RequestResult.Failure -> {
                // Auth succeeded here but the user fetch did not, so authFinish is never
                // triggered.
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
