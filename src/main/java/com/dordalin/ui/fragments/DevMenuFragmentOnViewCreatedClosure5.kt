/*
 * Click handler that connects the fragment's billing client. Once setup finishes with OK, it
 * queries subscription purchases and sends a PlayStoreReceipt for each one through
 * sendPlayStoreReceiptUseCase, inside the fragment's lifecycleScope. Any other setup result shows
 * an error toast.
 */
package com.dordalin.ui.fragments

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dordalin.domain.model.request.PlayStoreReceipt
import kotlinx.coroutines.launch

internal class DevMenuFragmentOnViewCreatedClosure5(private val fragment: DevMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only OK goes on to the query; every other response code ends at the toast.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    fragment.lifecycleScope.launch {
                        // A null purchasesList skips the loop, so no receipts are sent. Receipts
                        // are sent one per purchase, in list order, each built from that
                        // purchase's sku and token.
                        fragment.billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                            .purchasesList
                            ?.forEach { purchase ->
                                fragment.sendPlayStoreReceiptUseCase.execute(
                                    PlayStoreReceipt(
                                        purchase.sku,
                                        purchase.purchaseToken
                                    )
                                )
                            }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Что-то пошло не так!", Toast.LENGTH_SHORT).show()
                }
            }

            // A dropped connection is not retried here; the next click calls startConnection
            // again.
            override fun onBillingServiceDisconnected() {
                // ignore
            }
        })
    }
}
