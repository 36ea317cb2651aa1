/*
 * Creates Firebase short dynamic links that wrap an https deep link built from the parameters'
 * metadata. The subclass supplies the path, the social preview tags and the analytics parameters.
 * The domain prefix, iOS bundle and App Store id come from string resources, and forced redirect
 * is on. The result arrives asynchronously through the success and failure listeners, which call
 * onComplete with the short link or null.
 */
package com.dordalin.deeplinks.helpers

import android.app.Application
import android.net.Uri
import com.dordalin.R
import com.dordalin.datalayer.TAG
import com.dordalin.deeplinks.params.IDeepLinksParams
import com.dordalin.domain.storage.ILogger
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class BaseDynamicLinkHelper<T : IDeepLinksParams>(protected val application: Application) : IDeepLinkHelper<T>,
    KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so Koin must be started before a link creation
     * can fail.
     */
    private val logger by inject<ILogger>()

    override fun createLink(params: T, onComplete: (Uri?) -> Unit) {
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(createBaseLink(params))
            .setSocialMetaTagParameters(getSocialMetaTagParameters())
            .setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
            .setGoogleAnalyticsParameters(getAnalyticsParams())
            .setDomainUriPrefix(application.getString(R.string.dynamic_link_domain))
            .setIosParameters(
                DynamicLink.IosParameters
                    .Builder(application.getString(R.string.ios_package))
                    .setAppStoreId(application.getString(R.string.ios_app_id))
                    .build()
            )
            .setAndroidParameters(
                DynamicLink.AndroidParameters
                    .Builder()
                    .build()
            )
            .buildShortDynamicLink()
            .addOnSuccessListener {
                // Passes the short link Firebase returned, not the long base link.
                onComplete.invoke(it.shortLink)
            }
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // The caller is notified before the exception is logged with its stack trace.
                    onComplete.invoke(null)
                    logger.logE(
                        this@BaseDynamicLinkHelper.TAG,
                        "createLink#onFailureListener:",
                        e
                    )
                }
            })
    }

    protected open fun createBaseLink(params: T): Uri = Uri.Builder().apply {
        scheme("https")
        authority(application.getString(R.string.deeplink_authority))
        appendPath(getPath())
        // Parameters follow the map's iteration order; subclasses may override the method to
        // change the link's shape.
        for (entry in params.createMetadata().entries)
            appendQueryParameter(entry.key, entry.value)
    }.build()

    protected abstract fun getAnalyticsParams(): DynamicLink.GoogleAnalyticsParameters

    protected abstract fun getPath(): String

    protected abstract fun getSocialMetaTagParameters(): DynamicLink.SocialMetaTagParameters
}
