/*
 * Updates a circle remotely and locally with the same circleId and request Group, so a remote
 * change can be mirrored into the database.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Group

interface IUpdateGroupGateway {
    suspend fun update(circleId: Int, group: Group): RequestResult<Void>
    fun updateInDb(circleId: Int, group: Group)
}
