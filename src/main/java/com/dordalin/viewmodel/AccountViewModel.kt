/*
 * Backs an account screen. It loads the current user once at creation, streams the stored logins,
 * and runs actions to add or remove Google, Facebook and phone logins, switch account, log out,
 * delete the account and update the profile. Most actions launch a coroutine in viewModelScope,
 * set dialogVisibility to true, and map each RequestResult case onto a one-shot LiveData flag or
 * the shared error. They hide the dialog in invokeOnCompletion, which runs on success, failure or
 * cancellation alike. A failure whose message equals the "login id already exists" string raises a
 * dedicated flag instead of an error.
 */
package com.dordalin.viewmodel

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dordalin.R
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.request.LogoutLocation
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.Login
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.domain.usecase.AddFacebookLoginUseCase
import com.dordalin.domain.usecase.AddGoogleLoginUseCase
import com.dordalin.domain.usecase.ClearAllDataUseCase
import com.dordalin.domain.usecase.DeleteFacebookLoginUseCase
import com.dordalin.domain.usecase.DeleteGoogleLoginUseCase
import com.dordalin.domain.usecase.DeletePhoneLoginUseCase
import com.dordalin.domain.usecase.DeleteUserUseCase
import com.dordalin.domain.usecase.FacebookAuthUseCase
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.domain.usecase.GoogleAuthUseCase
import com.dordalin.domain.usecase.LogoutUseCase
import com.dordalin.domain.usecase.StreamLoginsFromDbUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserAvatarUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.viewmodel.abstraction.IViewModel
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker

import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

/**
 * Every request goes through the injected use cases. The internal members can be reached from the
 * closure classes in this module, which get this view model passed in.
 */
class AccountViewModel(
    internal val currentUserUseCase: GetCurrentUserUseCase,
    private val streamLoginsFromDbUseCase: StreamLoginsFromDbUseCase,
    private val addFacebookLoginUseCase: AddFacebookLoginUseCase,
    private val addGoogleLoginUseCase: AddGoogleLoginUseCase,
    private val deletePhoneLoginUseCase: DeletePhoneLoginUseCase,
    private val deleteFacebookLoginUseCase: DeleteFacebookLoginUseCase,
    private val deleteGoogleLoginUseCase: DeleteGoogleLoginUseCase,
    internal val facebookAuthUseCase: FacebookAuthUseCase,
    internal val googleAuthUseCase: GoogleAuthUseCase,
    internal val updateMainDataUseCase: UpdateMainDataUseCase,
    internal val clearAllDataUseCase: ClearAllDataUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    internal val updateUserAvatarUseCase: UpdateUserAvatarUseCase,
    internal val analyticsLogger: AnalyticsLogger,
    private val httpClient: OkHttpClient,
    private val logoutUseCase: LogoutUseCase,
    private val lastUserLocation: ILastUserLocation,
    internal val app: Application
) : ViewModel(), IViewModel {

    /**
     * This is assigned only when addFacebookLogin finds no current Facebook token. Reading it
     * before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var mAccessTokenTracker: AccessTokenTracker

    /**
     * Written here by init and updateUser, and readable by module code through the internal
     * modifier. Observers read it through user.
     */
    internal val _user = MutableLiveData<User>()
    private val _googleAccountAlreadyInUse = MutableLiveData<Boolean>()
    private val _facebookAccountAlreadyInUse = MutableLiveData<Boolean>()
    private val _completeGoogleLogin = MutableLiveData<Boolean>()
    private val _completeFacebookLogin = MutableLiveData<Boolean>()
    private val _completeLogOut = MutableLiveData<Boolean>()

    val user: LiveData<User> = _user
    val googleAccountAlreadyInUse: LiveData<Boolean> = _googleAccountAlreadyInUse
    val facebookAccountAlreadyInUse: LiveData<Boolean> = _facebookAccountAlreadyInUse
    val completeGoogleLogin: LiveData<Boolean> = _completeGoogleLogin
    val completeFacebookLogin: LiveData<Boolean> = _completeFacebookLogin
    val completeLogOut: LiveData<Boolean> = _completeLogOut
    /**
     * The liveData block starts collecting when the LiveData gains an active observer. The builder
     * cancels the collection after a timeout once there are no observers, and restarts it on the
     * next observer.
     */
    val logins: LiveData<List<Login>> = liveData {
        // Forwards every emitted list of logins into this LiveData
        streamLoginsFromDbUseCase.execute().collect(AccountViewModelLoginsInvokeSuspendInlinedCollectClosure1x1(this))
    }
    /**
     * Stays empty until a Google add fails with the "already exists" message. It then holds the
     * token from that attempt.
     */
    var googleAccessToken = ""
    /**
     * These two fields fulfil IViewModel. Every action in this class reports through the same
     * pair, so a later error overwrites an earlier one that has not been shown yet.
     */
    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    /**
     * Runs once per instance. Failure and Forbidden are treated the same, and both only set error,
     * so _user stays unset.
     */
    init {
        viewModelScope.launch {
            when (val result = currentUserUseCase.execute()) {
                is RequestResult.Success -> _user.value = result.data
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }
    }

    /**
     * Sends the request at once when the Facebook SDK already holds a token. Otherwise it waits
     * for the next token change, which happens, for example, after a Facebook sign-in completes
     * elsewhere.
     */
    fun addFacebookLogin(force: Boolean = false) {
        AccessToken.getCurrentAccessToken()?.let {
            sendAddFacebookLoginRequest(it.token, force)
        } ?: run {
            // The tracker begins listening as soon as it is constructed. Calling this again before
            // the change arrives replaces the field, and the older tracker is never stopped
            // through it.
            mAccessTokenTracker = object : AccessTokenTracker() {
                override fun onCurrentAccessTokenChanged(
                    oldAccessToken: AccessToken?,
                    currentAccessToken: AccessToken?
                ) {
                    currentAccessToken?.let { sendAddFacebookLoginRequest(it.token, force) }
                    // Tracking stops after the first change even when the new token is null, and
                    // in that case no request is sent.
                    mAccessTokenTracker.stopTracking()
                }
            }
        }
    }

    /* --- Add/delete/update login */
    fun addGoogleLogin(accessToken: String, force: Boolean = false) {
        viewModelScope.launch {
            dialogVisibility.value = true
            val login = GoogleLogin(accessToken, false, force)
            when (val result = addGoogleLoginUseCase.execute(login)) {
                is RequestResult.Success -> _completeGoogleLogin.value = true
                is RequestResult.Failure -> {
                    // The check is exact text equality with the app's string resource. Any other
                    // wording falls through to error.
                    if (result.message == app.getString(
                            R.string.error_loginId_already_exists
                        )
                    ) {
                        // The token is saved before the flag is set, so an observer that reacts to
                        // the flag already finds it in googleAccessToken.
                        googleAccessToken = accessToken
                        _googleAccountAlreadyInUse.value = true
                    } else error.value = result.message
                }
                is RequestResult.Forbidden -> {
                    if (result.message == app.getString(
                            R.string.error_loginId_already_exists
                        )
                    ) {
                        googleAccessToken = accessToken
                        _googleAccountAlreadyInUse.value = true
                    } else error.value = result.message
                }
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /**
     * Success emits nothing here. Only failures reach the UI, through error.
     */
    fun deletePhoneLogin() {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = deletePhoneLoginUseCase.execute()) {
                is RequestResult.Success -> {}
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /**
     * This follows the same flow as deletePhoneLogin, with the Facebook delete use case.
     */
    fun deleteFacebookLogin() {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = deleteFacebookLoginUseCase.execute()) {
                is RequestResult.Success -> {}
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /**
     * This follows the same flow as deletePhoneLogin, with the Google delete use case.
     */
    fun deleteGoogleLogin() {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = deleteGoogleLoginUseCase.execute()) {
                is RequestResult.Success -> {}
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /* --- Switch Account By Login --- */
    fun switchByFacebookAccount() {
        // The coroutine body is the closure object. This method only guarantees that the dialog is
        // hidden when the coroutine ends.
        viewModelScope.launch(block = AccountViewModelSwitchByFacebookAccountClosure(this))
            .invokeOnCompletion { dialogVisibility.value = false }
    }

    /**
     * The access token is handed to the closure. The dialog is hidden on completion whatever the
     * result.
     */
    fun switchByGoogleAccount(accessToken: String) {
        viewModelScope.launch(block = AccountViewModelSwitchByGoogleAccountClosure(this, accessToken))
            .invokeOnCompletion { dialogVisibility.value = false }
    }

    /* --- Handler user's account --- */
    fun logOut() {
        viewModelScope.launch {
            dialogVisibility.value = true
            // The last stored latitude and longitude are sent along with the logout request.
            when (val result = logoutUseCase.execute(
                LogoutLocation(lastUserLocation.latitude, lastUserLocation.longitude)
            )) {
                is RequestResult.Success -> {
                    // Local cleanup happens only on success. On failure, stored data and requests
                    // in flight are kept.
                    clearAllDataUseCase.execute()
                    // Cancels every queued and running call on this OkHttp client's dispatcher.
                    // Other coroutines waiting on responses will then fail.
                    httpClient.dispatcher().cancelAll()
                    // Log the event
                    analyticsLogger.logEvent(FirebaseEvents.Logout)
                    // Set last, after the data has been cleared and the event logged.
                    _completeLogOut.value = true
                }
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /**
     * Reuses _completeLogOut on success, so observers cannot tell a deletion from a logout. Unlike
     * logOut, it does not cancel HTTP calls.
     */
    fun deleteUser() {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = deleteUserUseCase.execute()) {
                is RequestResult.Success -> {
                    // As in logOut, local data is cleared only after the server reports success.
                    clearAllDataUseCase.execute()
                    // Log the event
                    analyticsLogger.logEvent(FirebaseEvents.DeleteAccount)
                    _completeLogOut.value = true
                }
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /* --- Update user's data --- */
    fun updateAvatar(uri: Uri) {
        // The upload logic lives in the closure. This method only hides the dialog when the
        // coroutine ends.
        viewModelScope.launch(block = AccountViewModelUpdateAvatarClosure(this, uri)).invokeOnCompletion {
            dialogVisibility.value = false
        }
    }

    fun updateAvatar(avatar: Int) {
        // Only avatar is named. Any other UpdateUser fields keep their defaults.
        updateUser(UpdateUser(avatar = avatar))
    }

    fun updateName(username: String) {
        // The username is passed as the first positional argument of UpdateUser.
        updateUser(UpdateUser(username))
    }

    private fun updateUser(user: UpdateUser) {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = updateUserUseCase.execute(user)) {
                is RequestResult.Success -> {
                    // After a successful update the user is fetched again with true, and the
                    // result replaces _user. If this second fetch fails, the update has still been
                    // applied, but _user keeps the old value and error is set.
                    when (val token = currentUserUseCase.execute(true)) {
                        is RequestResult.Success -> _user.value = token.data
                        is RequestResult.Failure -> error.value = token.message
                        is RequestResult.Forbidden -> error.value = token.message
                    }
                }
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /**
     * Mirrors addGoogleLogin, but on "already exists" only the flag is set and the Facebook token
     * is not kept.
     */
    private fun sendAddFacebookLoginRequest(accessToken: String, force: Boolean) {
        viewModelScope.launch {
            dialogVisibility.value = true
            val login = FacebookLogin(accessToken, false, force)
            when (val result = addFacebookLoginUseCase.execute(login)) {
                is RequestResult.Success -> _completeFacebookLogin.value = true
                is RequestResult.Failure -> {
                    if (result.message == app.getString(
                            R.string.error_loginId_already_exists
                        )
                    ) _facebookAccountAlreadyInUse.value = true
                    else error.value = result.message
                }
                is RequestResult.Forbidden -> {
                    if (result.message == app.getString(
                            R.string.error_loginId_already_exists
                        )
                    ) _facebookAccountAlreadyInUse.value = true
                    else error.value = result.message
                }
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }
}
