/*
 * Serves user data from two places: remote calls on UsersApi, each run through the middleware's
 * requestAsync so it comes back as a RequestResult, and the local database reached through UserDao
 * and LoginDao. Database entities become domain User values with fromEntity and are written back
 * with toEntity. DAO flows are mapped on every emission and moved to Dispatchers.IO. Saving a user
 * writes the user row and its logins inside one database transaction.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.dao.LoginDao
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.datalayer.fromEntity
import com.dordalin.datalayer.network.api.UsersApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.datalayer.toEntity
import com.dordalin.domain.gateway.ILogoutGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.LogoutLocation
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.UpdatedUserInfo
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ILogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.MultipartBody

class UsersGateway(
    private val userDao: UserDao,
    private val loginDao: LoginDao,
    private val api: UsersApi,
    private val logger: ILogger,
    private val appDatabase: AppDatabase,
    middleware: IMiddleware
) : BaseGateway(middleware), IUsersGateway, ILogoutGateway {
    override suspend fun getUserFromApi(id: Int): RequestResult<User> = middleware.requestAsync {
        api.getUserAsync(id)
    }

    /**
     * Returns null rather than a failure result when no row matches the id, so callers can tell a
     * missing cache entry apart from an API error.
     */
    override suspend fun getUserFromDb(id: Int): RequestResult<User>? {
        return userDao.select(id)?.fromEntity()?.let { RequestResult.Success(it) }
    }

    override suspend fun getParticipatedUsersInCircleFromApi(circleId: Int): RequestResult<List<User>> =
        middleware.requestAsync {
            api.getUsersFromCircleAsync(circleId)
        }

    override suspend fun getAllParticipatedUsersFromApi(): RequestResult<List<User>> =
        middleware.requestAsync {
            api.getUsersFromCirclesAsync()
        }

    /**
     * Only the remote call runs here; the local row stays until deleteUserFromDb is called
     * separately.
     */
    override suspend fun deleteUser(): RequestResult<Void> = middleware.requestAsync {
        api.deleteAsync()
    }

    override suspend fun deleteUserFromDb(id: Int) {
        userDao.deleteById(id)
    }

    override suspend fun updateUser(user: UpdateUser): RequestResult<UpdatedUserInfo> =
        middleware.requestAsync {
            api.updateUserAsync(user)
        }

    // The file arrives untyped and must be a multipart part
    override suspend fun updateUserAvatar(file: Any): RequestResult<UpdatedUserInfo> =
        middleware.requestAsync {
            // Any other type makes this cast throw ClassCastException when the request block runs.
            api.updateUserAvatarAsync(file as MultipartBody.Part)
        }

    override suspend fun getAllUsers(): List<User> =
        userDao.selectAll().map { it.fromEntity() }

    /**
     * Each emission is a whole list, so the inner map converts every entity; flowOn runs the query
     * and conversion on IO while collectors keep their own dispatcher.
     */
    override fun getUsersFromDb() = userDao.selectAllAsFlow().map {
        it.map { entity -> entity.fromEntity() }
    }.flowOn(Dispatchers.IO)

    override fun updateUserGeoState(userId: Int, geostate: Int) {
        userDao.updateGeoState(userId, geostate)
    }

    override fun updateUserInEmergency(userId: Int, inEmergency: Boolean) {
        userDao.updateUserInEmergency(userId,inEmergency)
    }

    override fun saveDriveProtectionToken(
        id: Int,
        enabled: Boolean,
        token: String?
    ) {
        userDao.updateDriveProtection(
            id, enabled, token
        )
    }

    override fun userFlow(id: Int): Flow<User?> {
        // A null from the DAO passes through as null, so collectors see a missing row as a null
        // User.
        return userDao.selectAsFlow(id).map {
            it?.fromEntity()
        }.flowOn(Dispatchers.IO)
    }

    override fun saveUser(user: User) {
        // If any insert throws, the transaction rolls back the user row and the login changes
        // together.
        appDatabase.runInTransaction {
            userDao.insert(user.toEntity())
            // Null logins leave stored logins untouched, while an empty list clears them;
            // deleteAll removes every stored login, not only this user's.
            user.logins?.let {  logins ->
                loginDao.deleteAll()
                logins.forEach { login ->
                    loginDao.insert(login.toEntity())
                }
            }
        }
    }

    override suspend fun logout(logoutLocation: LogoutLocation): RequestResult<Void> = middleware.requestAsync {
        api.logoutAsync(logoutLocation)
    }
}
