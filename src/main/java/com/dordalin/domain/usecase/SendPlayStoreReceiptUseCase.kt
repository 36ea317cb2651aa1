/*
 * Sends a Play Store receipt through the billing gateway and returns its result unchanged, logging
 * once before the call and once with the result.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IBillingGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PlayStoreReceipt
import com.dordalin.domain.storage.ILogger

class SendPlayStoreReceiptUseCase(
    private val gateway: IBillingGateway,
    private val logger: ILogger
) : RequestResultUseCase<PlayStoreReceipt, Void>() {

    override suspend fun buildUseCaseResult(params: PlayStoreReceipt?): RequestResult<Void> {
        logger.log(TAG, "send receipt")

        // A null receipt throws here, before any request is made.
        val result = gateway.sendReceipt(params!!)
        logger.log(TAG, "result - $result")
        return result
    }

    companion object {
        private const val TAG = "SendPlayStoreUseCase"
    }
}
