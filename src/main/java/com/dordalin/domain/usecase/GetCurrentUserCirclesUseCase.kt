/*
 * Fetches the current user's groups from the API and, on success, saves each one through the
 * gateway before returning the same result unchanged.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.Group
import kotlinx.coroutines.Dispatchers

class GetCurrentUserCirclesUseCase(private val gateway: ICurrentUserGroupsGateway) : RequestResultUseCase<Unit, List<Group>>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Unit?): RequestResult<List<Group>> {
        val usersGroupsRequestResult = gateway.getCurrentUserGroupsFromApi()
        if(usersGroupsRequestResult is RequestResult.Success) {
            // A success whose data is null saves nothing; groups are saved one at a time in list
            // order.
            usersGroupsRequestResult.data?.forEach { circle ->
                gateway.saveGroup(circle)
            }
        }
        return usersGroupsRequestResult
    }

}
