/*
 * Handles Play Billing purchase-update callbacks for a paywall fragment. On an OK result with a
 * non-null purchase list, it waits for the fragment's view lifecycle owner before doing any UI
 * work. It then stops observing, and in a coroutine on that owner it shows progress, handles each
 * purchase in order, hides progress and goes back. A user cancellation is only logged, and any
 * other response code is ignored.
 */
package com.dordalin.ui.abstraction

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dordalin.datalayer.TAG
import kotlinx.coroutines.launch

internal class AbstractPaywallFragmentPurchaseUpdatedListenerClosure(private val fragment: AbstractPaywallFragment) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        fragment.logger.log(fragment.TAG, "updateListener")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Purchases are handled once the fragment's view lifecycle owner is available
            val observer = object : Observer<LifecycleOwner?> {
                override fun onChanged(value: LifecycleOwner?) {
                    if (value != null) {
                        // Removing the observer before launching makes the handling run once,
                        // since an observeForever registration is not removed by any lifecycle.
                        fragment.viewLifecycleOwnerLiveData.removeObserver(this)
                        // The coroutine is scoped to the view lifecycle, so destroying the view
                        // cancels any remaining purchase handling.
                        value.lifecycleScope.launch {
                            fragment.progressBar.show()
                            for (purchase in purchases) {
                                fragment.handlePurchase(purchase)
                            }
                            fragment.progressBar.dismiss()
                            // Leaving the paywall happens only after every purchase has been
                            // handled, and is skipped if the fragment has no activity.
                            fragment.activity?.onBackPressed()
                        }
                    }
                }
            }
            // LiveData delivers its current value to a new observer, so an already existing view
            // starts the handling straight away, while a null owner waits for the next view.
            fragment.viewLifecycleOwnerLiveData.observeForever(observer)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            fragment.logger.log(fragment.TAG, "user cancel purchase")
        }
    }
}
