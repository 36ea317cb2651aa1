/*
 * Walks the given purchases one at a time and skips those already acknowledged. For each of the
 * others it sends a receipt through the activity's use case. On Success it acknowledges the
 * purchase with the billing client and suspends until AcknowledgePurchaseListener resumes it, so
 * acknowledgements run strictly in sequence.
 */
package com.dordalin.ui.activities

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PlayStoreReceipt
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

internal class MainActivityHandleUnacknowledgedPurchasesInlinedApplyLambda1(
    private val purchases: MutableList<Purchase>,
    val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each purchase is fully handled, including the wait for its acknowledge callback, before
        // the next one starts.
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                continue
            }
            val sub = PlayStoreReceipt(
                purchase.sku,
                purchase.purchaseToken
            )
            // The receipt holds the sku and purchase token.
            val response = activity.sendPlayStoreReceiptUseCase.execute(sub)
            // Any result other than Success leaves the purchase unacknowledged, and the loop
            // continues with the next purchase.
            when (response) {
                is RequestResult.Success -> {
                    val params = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // Waits until the acknowledge listener has finished its follow-up work
                    suspendCoroutine<Unit> { continuation ->
                        activity.billingClient.acknowledgePurchase(
                            params,
                            AcknowledgePurchaseListener(
                                continuation,
                                params,
                                purchase,
                                this
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
