// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing + billing-ktx): client, purchases, SKU details.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class Purchase(val sku: String, val purchaseToken: String) {
    var isAcknowledged = false
        internal set

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>?) {
        val responseCode get() = billingResult.responseCode
    }
}

class SkuDetails(
    val sku: String,
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val subscriptionPeriod: String
) {
    override fun toString() = "SkuDetails($sku, $price, $subscriptionPeriod)"
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder {
        private var skus: List<String> = emptyList()
        private var type = BillingClient.SkuType.SUBS
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token: String? = null
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(requireNotNull(token) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder {
        private var details: SkuDetails? = null
        fun setSkuDetails(details: SkuDetails) = apply { this.details = details }
        fun build() = BillingFlowParams(requireNotNull(details) { "SkuDetails must be set" })
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/**
 * The Play Store side of this stand-in: what the account owns. Nothing is owned until a test or a run calls
 * [purchase]; the purchase then goes to the listener of the client whose billing flow is open, as Play would deliver it.
 */
object PlayStore {
    internal val owned = mutableListOf<Purchase>()
    internal var openFlow: Pair<BillingClient, String>? = null

    /** The user completes the purchase of [sku]. */
    @JvmStatic @Synchronized
    fun purchase(sku: String): Purchase {
        val purchase = Purchase(sku, UUID.randomUUID().toString())
        owned.removeAll { it.sku == sku }
        owned += purchase
        val flow = openFlow
        openFlow = null
        flow?.first?.deliver(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf(purchase))
        return purchase
    }

    /** The user closes the open billing flow without buying. */
    @JvmStatic @Synchronized
    fun cancel() {
        val flow = openFlow ?: return
        openFlow = null
        flow.first.deliver(BillingResult(BillingClient.BillingResponseCode.USER_CANCELED), null)
    }

    @JvmStatic @Synchronized
    fun reset() {
        owned.clear()
        openFlow = null
    }

    /** Placeholder prices: a monthly plan when the SKU names a month, else a yearly one. */
    internal fun details(sku: String, type: String): SkuDetails {
        val monthly = sku.contains("month", ignoreCase = true)
        val micros = if (monthly) 4_990_000L else 29_990_000L
        return SkuDetails(sku, type, "$" + "%.2f".format(java.util.Locale.US, micros / 1e6), micros, "USD", if (monthly) "P1M" else "P1Y")
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pending = false
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = apply { pending = true }
        fun build(): BillingClient {
            require(pending) { "Support for pending purchases must be enabled." }
            return BillingClient(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
        }
    }

    private val main = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult = synchronized(PlayStore) {
        if (!isReady) return Purchase.PurchasesResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        val list = if (skuType == SkuType.SUBS) PlayStore.owned.toMutableList() else mutableListOf()
        Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK), list)
    }

    internal fun querySkuDetailsNow(params: SkuDetailsParams): SkuDetailsResult =
        if (!isReady) SkuDetailsResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        else SkuDetailsResult(BillingResult(BillingResponseCode.OK), params.skusList.map { PlayStore.details(it, params.skuType) })

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = synchronized(PlayStore) {
        val sku = params.skuDetails.sku
        when {
            !isReady -> BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
            PlayStore.owned.any { it.sku == sku } -> BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED)
            else -> {
                PlayStore.openFlow = this to sku
                BillingResult(BillingResponseCode.OK)
            }
        }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = synchronized(PlayStore) { PlayStore.owned.firstOrNull { it.purchaseToken == params.purchaseToken } }
        purchase?.isAcknowledged = true
        val code = if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(code)) }
    }

    internal fun deliver(result: BillingResult, purchases: MutableList<Purchase>?) {
        main.post { listener.onPurchasesUpdated(result, purchases) }
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}

/** billing-ktx: the SKU details of [params]. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = querySkuDetailsNow(params)
