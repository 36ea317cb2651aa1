/*
 * Suspend API calls add or delete Facebook, Google and phone logins, each returning
 * RequestResult<Void>, while blocking calls save, delete and stream locally stored Login records.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.request.PhoneLogin
import com.dordalin.domain.model.response.Login
import kotlinx.coroutines.flow.Flow

interface ILoginsGateway {
    suspend fun deleteFacebookLogin(): RequestResult<Void>
    suspend fun deleteGoogleLogin(): RequestResult<Void>
    suspend fun deletePhoneLogin(): RequestResult<Void>
    suspend fun addPhoneLogin(phoneLogin: PhoneLogin): RequestResult<Void>
    /**
     * Unlike the other remote calls here, this one takes an explicit userId alongside its
     * ActivatePhoneLogin payload.
     */
    suspend fun activatePhoneLogin(userId: Int, activate: ActivatePhoneLogin): RequestResult<Void>
    suspend fun addFacebookLogin(facebookLogin: FacebookLogin): RequestResult<Void>
    suspend fun addGoogleLogin(googleLogin: GoogleLogin): RequestResult<Void>
    fun saveLogin(login: Login)
    /**
     * Local deletion is keyed by a type String rather than by a whole Login, which is what
     * saveLogin takes.
     */
    fun deleteLogin(type: String)
    fun getLoginsFromDb(): Flow<List<Login>>
}
