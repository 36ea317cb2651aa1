/*
 * Builds an invite message for the selected group and, once the fragment is resumed, logs the send
 * event and opens an SMS compose screen addressed to the stored phone number. A null link makes
 * the text use the spaced-out join code instead of the link.
 */
package com.dordalin.ui.fragments

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.dordalin.R
import com.dordalin.analytics.CustomParam
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.helpers.JoinGroupCodeFormatter

class JoinNewMemberFragmentOnActivityResultInlinedUseLambda1(private val phoneNumber: String, private val fragment: JoinNewMemberFragment): (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        val formattedCode = JoinGroupCodeFormatter.withSpaces(fragment.selectedGroup?.joinCode.toString())
        val inviteText = if (uri == null) fragment.getString(
            R.string.invite_text_code,
            formattedCode
        ) else fragment.getString(
            R.string.invite_text,
            uri.toString()
        )

        // The invite text is computed right away, but the event log and activity start wait for
        // the resumed state, so nothing launches from a paused fragment.
        fragment.lifecycleScope.launchWhenResumed {
            val uriToSend = Uri.fromParts("sms", phoneNumber, null)
            val intent = Intent(Intent.ACTION_VIEW, uriToSend)
            intent.putExtra("sms_body", inviteText)
            // The group id is logged as 0 when no group is selected.
            fragment.analyticsLogger.logEvent(FirebaseEvents.SendCode.setCustomParams(
                mutableListOf(CustomParam("circle_id", fragment.selectedGroup?.id ?: 0))
            ))
            fragment.startActivity(intent);
        }
    }
}
