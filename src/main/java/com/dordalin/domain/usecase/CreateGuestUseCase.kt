package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IGuestAuthGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.storage.ICurrentUserData
import kotlinx.coroutines.Dispatchers

class CreateGuestUseCase(
    private val guestAuthGateway: IGuestAuthGateway,
    private val currentUserData: ICurrentUserData
) : RequestResultUseCase<String, Unit>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: String?): RequestResult<Unit> {
        return when (val result = guestAuthGateway.registerAsGuest(params!!)) {
            is RequestResult.Success -> {
                result.data?.let { currentUserData.saveTokens(it) }
                RequestResult.Success(Unit)
            }
            is RequestResult.Failure -> result
            is RequestResult.Forbidden -> RequestResult.Failure(result.message)
        }
    }
}
