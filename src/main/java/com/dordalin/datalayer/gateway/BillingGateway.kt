/*
 * Sends a Play Store purchase receipt through BillingApi, wrapped by the inherited middleware's
 * requestAsync. The result is typed with Void, so no response data is passed back to callers.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.network.api.BillingApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.IBillingGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PlayStoreReceipt

class BillingGateway(
    private val api: BillingApi,
    middleware: IMiddleware
) : BaseGateway(middleware),
    IBillingGateway {

    override suspend fun sendReceipt(receipt: PlayStoreReceipt): RequestResult<Void> {
        return middleware.requestAsync {
            api.sendReceipt(receipt)
        }
    }

}
