/*
 * Turns the properties of an opened Branch link back into the https deep link the app routes on.
 * Only links whose ~campaign matches join_campaign are decoded. Their deeplink_parameters JSON is
 * parsed into a map, and code and inviter_user_id are rebuilt as query parameters. Any other
 * campaign, or any parse error, yields null.
 */
package com.dordalin.deeplinks.helpers

import android.app.Application
import android.net.Uri
import com.dordalin.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class BranchLinkHelper(private val application: Application) {

    companion object {
        private const val CODE = "code"
        private const val INVITER_USER_ID = "inviter_user_id"
    }

    private val gson = Gson()
    /**
     * A TypeToken keeps the generic map type, which Gson needs to deserialize into Map rather than
     * a raw type.
     */
    private val type = object : TypeToken<Map<String?, Any?>>() {}.type

    fun getLinkFromProperties(linkProperties: JSONObject): Uri? {
        try {
            // JSONObject.get throws when ~campaign is absent, so that case ends in the catch and
            // returns null.
            val campaign = linkProperties.get("~campaign").toString()
            if (campaign == application.getString(R.string.join_campaign))
                return getLinkFromJoinParams(
                    gson.fromJson(
                        linkProperties.getString("deeplink_parameters"),
                        type
                    )
                )
        } catch (e: Exception) {
            // missing or malformed link properties: no link
        }
        return null
    }

    private fun getLinkFromJoinParams(jsonObject: Map<String?, Any?>): Uri =
        Uri.Builder().apply {
            scheme("https")
            authority(application.getString(R.string.deeplink_authority))
            appendPath(application.getString(R.string.join_path))
            // Values are copied with toString(), so they appear as whatever types Gson produced.
            appendQueryParameter(CODE, jsonObject[CODE].toString())
            appendQueryParameter(INVITER_USER_ID, jsonObject[INVITER_USER_ID].toString())
        }.build()
}
