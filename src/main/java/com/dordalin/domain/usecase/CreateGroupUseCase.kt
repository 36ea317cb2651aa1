package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ICreateGroupGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Group
import com.dordalin.domain.storage.ILogger
import kotlinx.coroutines.Dispatchers

class CreateGroupUseCase(
    private val gateway: ICreateGroupGateway,
    private val logger: ILogger
) : RequestResultUseCase<Group, com.dordalin.domain.model.response.Group>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Group?): RequestResult<com.dordalin.domain.model.response.Group> {
        val result = gateway.createGroup(params!!)
        when (result) {
            is RequestResult.Success -> result.data?.let { gateway.saveGroup(it) }
            is RequestResult.Failure -> logger.logE(TAG, result.message)
            is RequestResult.Forbidden -> logger.logE(TAG, result.message)
        }
        return result
    }

    companion object {
        private const val TAG = "CreateGroupUseCase"
    }
}
