/*
 * Builds short Branch invite links for any parameter type. It sets the title, description and
 * image from string resources, sets the campaign from the subclass, and adds a desktop fallback
 * URL. The parameter metadata is serialized to JSON under deeplink_parameters. Branch reports
 * through a listener, which passes the parsed Uri or null to onComplete.
 */
package com.dordalin.deeplinks.helpers

import android.app.Application
import android.net.Uri
import com.dordalin.R
import com.dordalin.datalayer.TAG
import com.dordalin.deeplinks.params.IDeepLinksParams
import com.dordalin.domain.storage.ILogger
import com.google.gson.Gson
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

abstract class BaseBranchLinkHelper<T : IDeepLinksParams>(
    private val application: Application,
    private val logger: ILogger
) :
    IDeepLinkHelper<T> {

    override fun createLink(params: T, onComplete: (Uri?) -> Unit) {
        val branchUniversalObject = BranchUniversalObject()
            .setTitle(application.getString(R.string.invite_link_meta_title))
            .setContentDescription(application.getString(R.string.invite_link_meta_description))
            .setContentImageUrl(application.getString(R.string.logo_url))
        val linkProperties = LinkProperties()
            .setCampaign(getCampaign())
            .addControlParameter("\$desktop_url", application.getString(R.string.home_page_url))
            .addControlParameter("deeplink_parameters", Gson().toJson(params.createMetadata()))
        branchUniversalObject.generateShortUrl(
            application,
            linkProperties,
            object : Branch.BranchLinkCreateListener {
                override fun onLinkCreate(url: String?, error: BranchError?) {
                    // A null error means success; on failure the error message is logged and the
                    // caller still gets a callback, with null.
                    when (error) {
                        null -> onComplete.invoke(Uri.parse(url))
                        else -> {
                            logger.logE(this@BaseBranchLinkHelper.TAG, error.message)
                            onComplete.invoke(null)
                        }
                    }
                }
            })
    }

    /**
     * The campaign decides how incoming links are decoded; BranchLinkHelper only handles the join
     * campaign.
     */
    abstract fun getCampaign(): String
}
