/*
 * A singleton PurchasesUpdatedListener whose callback has an empty body, so any purchase updates
 * delivered to it are dropped.
 */
package com.dordalin.ui.activities

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

internal object MainActivityBillingClientClosure2x1: PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {}
}
