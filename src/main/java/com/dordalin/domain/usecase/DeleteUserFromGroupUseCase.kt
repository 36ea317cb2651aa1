/*
 * Removes a user from a circle on the server, then removes the same pairing from the local store
 * whatever the server said, and answers with the circle reloaded by id.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IDeleteUserFromCircleGateway
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.RequestResult.Failure
import com.dordalin.domain.model.RequestResult.Success
import kotlinx.coroutines.Dispatchers.IO

class DeleteUserFromGroupUseCase(
    private val gateway: IDeleteUserFromCircleGateway
) : RequestResultUseCase<DeleteUserFromGroupUseCase.Params, GroupWithUsersAndPlaces>(IO) {
    /**
     * Both ids are required; the gateway calls take circleId first, then userId.
     */
    data class Params(val userId: Int, val circleId: Int)

    override suspend fun buildUseCaseResult(params: Params?): RequestResult<GroupWithUsersAndPlaces> {
        val serverResult = gateway.deleteUserFromCircle(params!!.circleId, params.userId)
        // The local copy is removed whatever the server answered
        gateway.deleteUserFromCircleFromDb(params.circleId, params.userId)
        /**
         * Only Failure is passed through; Forbidden or any other result still yields Success with
         * the reloaded circle.
         */
        return when (serverResult) {
            is Failure -> serverResult
            else -> {
                Success(gateway.getCircleById(params.circleId))
            }
        }
    }
}
