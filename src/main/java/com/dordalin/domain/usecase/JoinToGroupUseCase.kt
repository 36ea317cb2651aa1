/*
 * Joins a group chosen by the Int parameter, forwarding it to the gateway and handing
 * Dispatchers.IO to the base use case.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IJoinToGroupGateway
import com.dordalin.domain.model.response.Group

import kotlinx.coroutines.Dispatchers

class JoinToGroupUseCase(
    private val gateway: IJoinToGroupGateway
) : RequestResultUseCase<Int, Group>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Int?) = gateway.joinToGroup(params!!)
}
