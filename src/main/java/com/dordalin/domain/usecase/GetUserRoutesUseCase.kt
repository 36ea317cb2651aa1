/*
 * Fetches a user's routes through the gateway, passing the user id and the optional before value
 * from Params; params must not be null or this throws.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IRoutesGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.routes.AbstractRoute
import kotlinx.coroutines.Dispatchers

class GetUserRoutesUseCase(private val gateway: IRoutesGateway) :
    RequestResultUseCase<GetUserRoutesUseCase.Params, List<AbstractRoute>>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Params?): RequestResult<List<AbstractRoute>> =
        gateway.getUserRoutes(params!!.userId, params.before)

    data class Params(val userId: Int, val before: Int? = null)

}
