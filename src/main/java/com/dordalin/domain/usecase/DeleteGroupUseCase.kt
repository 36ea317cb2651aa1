/*
 * Passes the group id to the gateway's delete and returns its result unchanged.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IDeleteGroupGateway
import com.dordalin.domain.model.RequestResult
import kotlinx.coroutines.Dispatchers.IO

class DeleteGroupUseCase(
    private val gateway: IDeleteGroupGateway
) : RequestResultUseCase<Int?, Any>(IO) {
    override suspend fun buildUseCaseResult(params: Int?): RequestResult<Any> {
        // A null id throws here before the gateway is called.
        return gateway.delete(params!!)
    }
}
