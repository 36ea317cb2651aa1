/*
 * Declares one suspend call that takes a PlayStoreReceipt and returns a RequestResult<Void> with
 * no payload.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PlayStoreReceipt

interface IBillingGateway {
    suspend fun sendReceipt(receipt: PlayStoreReceipt): RequestResult<Void>
}
