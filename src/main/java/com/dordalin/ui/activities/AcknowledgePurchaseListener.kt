/*
 * Handles the billing callback for one acknowledge request. On the activity's lifecycleScope it
 * looks up the purchased sku's details, logs the purchase price, logs success on an OK code, and
 * then resumes the continuation that the purchase loop in
 * MainActivityHandleUnacknowledgedPurchasesInlinedApplyLambda1 is suspended on.
 */
package com.dordalin.ui.activities

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dordalin.datalayer.TAG
import com.dordalin.fromMicros
import com.dordalin.querySkuDetails
import java.math.BigDecimal
import java.util.Currency
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

internal class AcknowledgePurchaseListener(
    private val continuation: Continuation<Unit>,
    private val params: AcknowledgePurchaseParams,
    private val purchase: Purchase,
    private val handler: MainActivityHandleUnacknowledgedPurchasesInlinedApplyLambda1
): AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(response: BillingResult) {

        handler.activity.lifecycleScope.launch {

            val logPurchaseSkuDetailsResult = handler.activity.billingClient.querySkuDetails(
                arrayOf(purchase.sku)
            )

            // Only the first details entry is used; a null or empty list skips the price event.
            val skuDetails = logPurchaseSkuDetailsResult.skuDetailsList
                ?.firstOrNull()

            skuDetails?.let {
                handler.activity.eventLogger.logPurchase(
                    BigDecimal.valueOf(
                        it.priceAmountMicros.fromMicros()
                    ),
                    Currency.getInstance(it.priceCurrencyCode)
                )
            }

            // The price event above runs whatever the response code; this check only gates the
            // success log line.
            if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                handler.activity.logger.log(
                    this.TAG,
                    "successful purchase acknowledge"
                )
            }

            // Resuming lets the caller's loop move on to the next purchase; it must happen exactly
            // once, because resuming a continuation twice throws.
            continuation.resume(Unit)
        }
    }

}
