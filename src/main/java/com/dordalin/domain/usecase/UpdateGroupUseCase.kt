/*
 * Sends a group update on the IO dispatcher and, only on success, writes the same group to the
 * local database.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUpdateGroupGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Group
import kotlinx.coroutines.Dispatchers

class UpdateGroupUseCase(
    private val gateway: IUpdateGroupGateway
) : RequestResultUseCase<Group, Any?>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Group?): RequestResult<Any?> {
        // A null group or group id throws here, before any request is made.
        val res = gateway.update(params!!.id!!, params)

        if (res is RequestResult.Success) {
            gateway.updateInDb(params.id!!, params)
        }

        return res
    }
}
