/*
 * Removes a user from a circle remotely through a suspend call or locally through a blocking call,
 * keyed by the same circleId and userId; getCircleById is nullable.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.RequestResult

interface IDeleteUserFromCircleGateway {
    suspend fun deleteUserFromCircle(circleId: Int, userId: Int): RequestResult<Void>
    fun deleteUserFromCircleFromDb(circleId: Int, userId: Int)
    fun getCircleById(id: Int): GroupWithUsersAndPlaces?
}
