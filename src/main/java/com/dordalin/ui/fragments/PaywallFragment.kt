/*
 * Shows a subscription paywall. It connects the billing client, loads the details of the single
 * SKU named by the default_sku string, prints its price and period, and only then wires the
 * subscribe button to start the billing flow for that SKU. The restore button reconnects, looks
 * for an existing subscription with the same SKU and either passes it to handlePurchase under a
 * progress bar and goes back, or shows a toast. The remaining buttons go back or open a web view
 * with the terms or privacy URL.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.dordalin.R
import com.dordalin.connectAndInvoke
import com.dordalin.databinding.FragmentPaywallBinding
import com.dordalin.datalayer.TAG
import com.dordalin.navigateSafe
import com.dordalin.parsePeriod
import com.dordalin.querySkuDetails
import com.dordalin.ui.abstraction.AbstractPaywallFragment

import kotlinx.coroutines.launch

class PaywallFragment : AbstractPaywallFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated, so every listener below can read
     * it.
     */
    private lateinit var binding: FragmentPaywallBinding

    override val isLightNavigationBar = false
    override val isToolbarVisible = false
    override val isFullScreen = true
    override val statusBarColor = android.R.color.transparent
    override val navigationBarColor = R.color.paywall_green
    override val isLightStatusBar = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paywall, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        billingClient.connectAndInvoke({
            lifecycleScope.launch {
                // If the fragment detached while the client was connecting, the coroutine ends
                // without touching any views.
                val ctx = context ?: return@launch
                val details = billingClient.querySkuDetails(arrayOf(ctx.getString(R.string.default_sku)))
                logger.log(TAG, "details - ${details.skuDetailsList}")
                // Only the first returned detail is used; if the list is null or empty, the price
                // text and the subscribe listener stay unset.
                details.skuDetailsList?.firstOrNull()?.let { skuDetails ->
                    binding.price.text = getString(
                        R.string.start_trial,
                        skuDetails.price,
                        parsePeriod(skuDetails.subscriptionPeriod)
                    )

                    // The listener captures skuDetails, so the purchase is for the same SKU whose
                    // price is shown.
                    binding.subscribeButton.setOnClickListener {
                        val skuDetailsParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                        val result = billingClient.launchBillingFlow(
                            requireActivity(),
                            skuDetailsParams
                        )
                        val code = result.responseCode
                        logger.log(TAG, "response code - $code")
                    }
                }
            }
        }, onDisconnect, onError)

        binding.restore.setOnClickListener {
            billingClient.connectAndInvoke({
                val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                // Purchases for other SKUs are ignored, and the first match wins.
                val sub = result.purchasesList?.firstOrNull { purchase ->
                    purchase.sku == getString(R.string.default_sku)
                }
                if (sub != null) {
                    lifecycleScope.launch {
                        progressBar.show()
                        // Runs inside the coroutine, so the progress bar stays visible until
                        // handlePurchase returns and the screen is popped.
                        handlePurchase(sub)
                        progressBar.hide()
                        activity?.onBackPressed()
                    }
                } else {
                    Toast.makeText(activity, R.string.nothing_to_restore, Toast.LENGTH_SHORT).show()
                }
            }, onDisconnect, onError)
        }

        binding.continueWithLimited.setOnClickListener { activity?.onBackPressed() }

        binding.termsOfUse.setOnClickListener {
            // Both legal links use the same web-view action and differ only in the url argument.
            findNavController().navigateSafe(
                R.id.action_paywall_to_web_view_fragment,
                bundleOf("url" to getString(R.string.terms_of_use_url)),
            )
        }

        binding.privacyPolicy.setOnClickListener {
            findNavController().navigateSafe(
                R.id.action_paywall_to_web_view_fragment,
                bundleOf("url" to getString(R.string.privacy_policy_url)),
            )
        }
    }
}
