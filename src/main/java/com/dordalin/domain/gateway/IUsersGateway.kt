/*
 * Combines remote user operations, each wrapped in a RequestResult, with local access: Flows for
 * live data, suspend one-shot reads, and blocking setters for drive protection, geo state and
 * emergency status.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.UpdatedUserInfo
import com.dordalin.domain.model.response.User
import kotlinx.coroutines.flow.Flow

interface IUsersGateway {
    fun userFlow(id: Int): Flow<User?>
    suspend fun deleteUser(): RequestResult<Void>
    suspend fun deleteUserFromDb(id: Int)
    fun getUsersFromDb(): Flow<List<User>>
    /**
     * The return type is a nullable RequestResult, so callers must handle null as well as the
     * wrapped outcome.
     */
    suspend fun getUserFromDb(id: Int): RequestResult<User>?
    suspend fun getUserFromApi(id: Int): RequestResult<User>
    suspend fun updateUser(updateUser: UpdateUser): RequestResult<UpdatedUserInfo>
    /**
     * The avatar file is typed Any, so nothing at compile time limits what may be passed.
     */
    suspend fun updateUserAvatar(file: Any):  RequestResult<UpdatedUserInfo>
    fun saveDriveProtectionToken(id: Int, enabled: Boolean, token: String?)
    fun updateUserGeoState(userId: Int, geostate: Int)
    fun updateUserInEmergency(userId: Int, inEmergency: Boolean)
    suspend fun getAllParticipatedUsersFromApi(): RequestResult<List<User>>
    suspend fun getParticipatedUsersInCircleFromApi(circleId: Int): RequestResult<List<User>>
    fun saveUser(user: User)
    suspend fun getAllUsers(): List<User>
}
