/*
 * Shared purchase-update listener that ignores every callback, so results and purchase lists from
 * the billing client trigger no action.
 */
package com.dordalin.ui.fragments

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

internal object DevMenuFragmentPurchaseUpdatedListenerClosure : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // ignore
    }
}
