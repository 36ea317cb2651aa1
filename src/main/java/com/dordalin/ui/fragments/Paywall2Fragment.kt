/*
 * Shows a subscription paywall with a year and a month plan. When the view is created, it connects
 * the billing client, queries details for the two SKUs named in string resources, and fills each
 * plan's radio button with price text. It stores each SkuDetails in that button's tag, and the
 * subscribe button later reads the tag back to start the billing flow. Until that query has filled
 * the tags, subscribing does nothing. Restore looks for an existing subscription to either SKU,
 * hands it to handlePurchase while the progress bar shows, then goes back.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.dordalin.R
import com.dordalin.connectAndInvoke
import com.dordalin.databinding.FragmentPaywall2Binding
import com.dordalin.datalayer.TAG
import com.dordalin.ifNullReplace
import com.dordalin.navigateSafe
import com.dordalin.parsePeriod
import com.dordalin.querySkuDetails
import com.dordalin.ui.abstraction.AbstractPaywallFragment
import com.dordalin.ui.getCheckedButton
import kotlinx.coroutines.launch

class Paywall2Fragment : AbstractPaywallFragment() {
    private lateinit var binding: FragmentPaywall2Binding
    override val statusBarColor: Int = android.R.color.transparent
    override val isLightStatusBar: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paywall_2, container, false)

        // Keep the close button below the status bar
        binding
            .root
            .setOnApplyWindowInsetsListener { _, windowInsets ->
                binding.closeButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Pushes the close button down by the current top system inset each time
                    // insets are dispatched.
                    updateMarginsRelative(top = windowInsets.systemWindowInsetTop)
                }
                // The insets are returned unchanged rather than consumed.
                windowInsets
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        billingClient.connectAndInvoke(
            {
                lifecycleScope.launch {
                    // The coroutine may run after the fragment is detached, when context is null,
                    // so it stops there.
                    val context = context ?: return@launch
                    val skus = context.run { listOf(getString(R.string.default_sku), getString(R.string.month_sku)) }
                    // Both SKUs are requested in one call, and skuDetailsList may be null if the
                    // query returns nothing.
                    val details = billingClient.querySkuDetails(skus.toTypedArray()).skuDetailsList
                    logger.log(TAG, "details - $details")
                    details ?: return@launch
                    // The first result goes to the year plan and the last to the month plan, so
                    // this depends on the order of the returned list. With a single result, first
                    // and last are the same item and both buttons get it.
                    details.firstOrNull()?.let { sku ->
                        binding.yearPlan.apply {
                            text = getString(R.string.paywall2_plan, sku.price, parsePeriod(sku.subscriptionPeriod))
                            tag = sku
                        }
                    }
                    details.lastOrNull()?.let { sku ->
                        binding.monthPlan.apply {
                            text = getString(R.string.paywall2_month, sku.price)
                            tag = sku
                        }
                    }
                }
            },
            onDisconnect,
            onError
        )

        binding.restore.setOnClickListener {
            billingClient.connectAndInvoke(
                {
                    // Only subscription purchases are checked, and the first whose sku equals
                    // either configured SKU is used.
                    val purchase = billingClient
                        .queryPurchases(BillingClient.SkuType.SUBS)
                        .purchasesList
                        ?.firstOrNull { it.sku == getString(R.string.default_sku) || it.sku == getString(R.string.month_sku) }

                    if (purchase == null) {
                        Toast.makeText(activity, R.string.nothing_to_restore, Toast.LENGTH_SHORT).show()
                        return@connectAndInvoke
                    }

                    // handlePurchase runs in a lifecycleScope coroutine, with the progress bar
                    // shown before it and hidden after. The screen is then closed with a back
                    // press.
                    lifecycleScope.launch {
                        progressBar.show()
                        handlePurchase(purchase)
                        progressBar.hide()
                        activity?.onBackPressed()
                    }
                },
                onDisconnect,
                onError
            )
        }

        binding.termsOfUse.setOnClickListener {
            findNavController().navigateSafe(
                R.id.action_paywall_to_web_view_fragment,
                bundleOf(
                    "url" to getString(R.string.terms_of_use_url)
                )
            )
        }

        binding.privacyPolicy.setOnClickListener {
            findNavController().navigateSafe(
                R.id.action_paywall_to_web_view_fragment,
                bundleOf(
                    "url" to getString(R.string.privacy_policy_url)
                )
            )
        }

        binding.subscribeButton.setOnClickListener {
            // If no radio button is checked, the month plan is used.
            val tag = binding
                .radioGroup
                .getCheckedButton()
                .ifNullReplace(binding.monthPlan)
                .tag
            // If the tag is not a SkuDetails, the click is ignored. This is the case before the
            // SKU query has finished or when it failed.
            val details = tag as? SkuDetails ?: return@setOnClickListener
            val result = billingClient.launchBillingFlow(
                requireActivity(),
                BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(details)
                    .build()
            )
            // The purchase result is not handled in this listener; only its response code is
            // logged.
            logger.log(binding.TAG, "response code - ${result.responseCode}")
        }

        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
