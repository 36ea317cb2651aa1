/*
 * Loads the current user by stored id, from the local database unless a refresh is asked for,
 * falling back to the API and saving whatever the API returns on success.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import kotlinx.coroutines.Dispatchers

class GetCurrentUserUseCase(
    private val usersGateway: IUsersGateway,
    private val currentUserData: ICurrentUserData
) : RequestResultUseCase<Boolean, User>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Boolean?): RequestResult<User> {
        // Only an explicit true forces the API; false or null try the database first.
        if (params == true) return getUserFromApi()
        else {
            // The stored id must be set or this throws; a null from the database means the user is
            // fetched from the API instead.
            return usersGateway.getUserFromDb(currentUserData.id!!) ?: getUserFromApi()
        }
    }

    private suspend fun getUserFromApi(): RequestResult<User> {
        val userId = currentUserData.id!!
        val userRequestResult = usersGateway.getUserFromApi(userId)
        if (userRequestResult is RequestResult.Success) {
            usersGateway.saveUser(userRequestResult.data!!)
        }
        return userRequestResult
    }

}
