/*
 * Supplies the join-group parts of a Firebase Dynamic Link to the base helper, typed on
 * JoinGroupDeepLinkParams: a path, a social preview card, and Google Analytics campaign tags, all
 * read from the application's string resources.
 */
package com.dordalin.deeplinks.helpers

import android.app.Application
import android.net.Uri
import com.dordalin.R
import com.dordalin.deeplinks.params.JoinGroupDeepLinkParams
import com.google.firebase.dynamiclinks.DynamicLink

class JoinGroupDynamicLinkHelper(
    application: Application
): BaseDynamicLinkHelper<JoinGroupDeepLinkParams>(application) {

    override fun getPath() =
        application.getString(R.string.join_path)

    override fun getSocialMetaTagParameters() =
        DynamicLink.SocialMetaTagParameters.Builder()
            .setTitle(application.getString(R.string.invite_link_meta_title))
            .setDescription(application.getString(R.string.invite_link_meta_description))
            .setImageUrl(Uri.parse(application.getString(R.string.logo_url)))
            .build()

    override fun getAnalyticsParams() =
        DynamicLink.GoogleAnalyticsParameters.Builder()
            .setCampaign(application.getString(R.string.join_campaign))
            .setMedium(application.getString(R.string.join_medium))
            .setSource(application.getString(R.string.deeplink_source))
            .build()
}
