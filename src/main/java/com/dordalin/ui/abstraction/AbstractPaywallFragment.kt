/*
 * Gives paywall screens a shared Play Billing client and the steps taken after a purchase. The
 * billing client is built lazily from the host activity with pending purchases enabled, and its
 * purchase updates go to a listener object that is handed this fragment. handlePurchase sends the
 * SKU and token to the server and, only on a success result for an unacknowledged purchase,
 * acknowledges it with Play, logs the price as an app event and then resumes the caller.
 * onDisconnect and onError are lambdas for billing callbacks to call.
 */
package com.dordalin.ui.abstraction

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dordalin.R
import com.dordalin.datalayer.TAG
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PlayStoreReceipt
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.SendPlayStoreReceiptUseCase
import com.dordalin.fromMicros
import com.dordalin.querySkuDetails
import com.dordalin.ui.getProgressBarDialog
import com.facebook.appevents.AppEventsLogger
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.math.BigDecimal
import java.util.Currency
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class AbstractPaywallFragment: AbstractFragment() {
    val logger: ILogger by inject()
    internal val eventLogger: AppEventsLogger by inject()

    private val purchaseUpdatedListener: PurchasesUpdatedListener =
        AbstractPaywallFragmentPurchaseUpdatedListenerClosure(this)

    /**
     * Lazy because requireActivity throws before the fragment is attached, so first access must
     * come after attach.
     */
    val billingClient by lazy {
        BillingClient
            .newBuilder(requireActivity())
            .setListener(purchaseUpdatedListener).enablePendingPurchases()
            .build()
    }

    private val sendPlayStoreReceiptUseCase: SendPlayStoreReceiptUseCase by inject()

    /**
     * Likewise needs an attached context on first access.
     */
    val progressBar by lazy {
        getProgressBarDialog(requireContext())
    }

    val onDisconnect = { logger.log(TAG, "Disconnect from billing service") }

    val onError = { billingResult: BillingResult ->
        logger.logE(
            TAG,
            "onError: response code - ${billingResult.responseCode}, debug message - ${billingResult.debugMessage}"
        )
        if (context != null) {
            val text = getString(R.string.error_unknown)
            Toast.makeText(context, text, Toast.LENGTH_SHORT)
                .show()
        }
    }

    suspend fun handlePurchase(purchase: Purchase) {
        val playStoreReceipt = PlayStoreReceipt(purchase.sku, purchase.purchaseToken)
        val serverResponse = sendPlayStoreReceiptUseCase.execute(playStoreReceipt)
        // A server failure or an already acknowledged purchase returns at once, with no
        // acknowledgement or purchase event.
        if (serverResponse is RequestResult.Success && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // Suspends handlePurchase until the acknowledgement callback's coroutine calls resume,
            // so callers see the acknowledgement and event logging finished when it returns.
            suspendCoroutine<Unit> { cont ->
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    AcknowledgePurchaseResponseListener { billingResult ->
                        lifecycleScope.launch {
                            val dse = billingClient.querySkuDetails(arrayOf(purchase.sku))

                            val details = dse.skuDetailsList
                            // Only the first details entry is used; a null or empty list skips the
                            // purchase event.
                            if (!details.isNullOrEmpty()) details.first().let {
                                eventLogger.logPurchase(
                                    BigDecimal.valueOf(it.priceAmountMicros.fromMicros()),
                                    Currency.getInstance(it.priceCurrencyCode)
                                )
                            }

                            // The purchase event above is logged whatever the response code; only
                            // this message depends on OK.
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                                logger.log(TAG, "successful purchase acknowledge")

                            cont.resume(Unit)
                        }
                    })
            }
        }
    }
}
