/*
 * Links and unlinks phone, Facebook and Google sign-ins on the server and keeps the user's logins
 * in a local table. Each server call goes through middleware.requestAsync, and its RequestResult
 * is returned as is. The local side exposes the stored logins as a Flow of domain objects and lets
 * callers insert one login or delete by type.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.fromEntity
import com.dordalin.datalayer.toEntity
import com.dordalin.datalayer.database.dao.LoginDao
import com.dordalin.datalayer.network.api.LoginsApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.request.PhoneLogin
import com.dordalin.domain.model.response.Login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoginsGateway(private val api: LoginsApi, private val dao: LoginDao, middleware: IMiddleware) : BaseGateway(middleware), ILoginsGateway {

    override suspend fun addPhoneLogin(phoneLogin: PhoneLogin): RequestResult<Void> = middleware.requestAsync { api.addPhoneLoginAsync(phoneLogin) }

    override suspend fun activatePhoneLogin(userId: Int, activate: ActivatePhoneLogin): RequestResult<Void> = middleware.requestAsync { api.activateByPhoneAsync(userId, activate) }

    override suspend fun deletePhoneLogin(): RequestResult<Void> = middleware.requestAsync { api.deletePhoneLoginAsync() }

    override suspend fun addFacebookLogin(facebookLogin: FacebookLogin): RequestResult<Void> = middleware.requestAsync { api.addFacebookLoginAsync(facebookLogin) }

    override suspend fun deleteFacebookLogin(): RequestResult<Void> = middleware.requestAsync { api.deleteFacebookLoginAsync() }

    override suspend fun addGoogleLogin(googleLogin: GoogleLogin): RequestResult<Void> = middleware.requestAsync { api.addGoogleLoginAsync(googleLogin) }

    override suspend fun deleteGoogleLogin(): RequestResult<Void> = middleware.requestAsync { api.deleteGoogleLoginAsync() }

    /**
     * flowOn moves everything upstream of it, both the DAO query and the entity conversion, onto
     * Dispatchers.IO. Each list the DAO emits is converted whole.
     */
    override fun getLoginsFromDb(): Flow<List<Login>> = dao.selectAll()
        .map { entities -> entities.map { it.fromEntity() } }
        .flowOn(Dispatchers.IO)

    /**
     * Unlike the server calls, these are not suspend functions, so the insert and the delete run
     * on the caller's thread.
     */
    override fun saveLogin(login: Login) = dao.insert(login.toEntity())

    override fun deleteLogin(type: String) = dao.deleteByType(type)
}
