package com.dordalin.viewmodel

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dordalin.R
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.analytics.CustomParam
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.helpers.JoinGroupCodeFormatter
import org.koin.android.ext.android.inject

/** Shows a circle's join code and invite link, and copies the invitation to the clipboard. */
class ShareInviteCodeDialogFragment : DialogFragment() {

    private val analyticsLogger: AnalyticsLogger by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val code = JoinGroupCodeFormatter.withSpaces(args.getInt(ARG_JOIN_CODE).toString())
        val link = args.getString(ARG_LINK).orEmpty()
        val inviteText = if (link.isEmpty()) getString(R.string.invite_text_code, code)
        else getString(R.string.invite_text, link)

        return AlertDialog.Builder(requireContext())
            .setTitle(code)
            .setMessage(link)
            .setPositiveButton(android.R.string.copy) { _, _ ->
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(code, inviteText))
                analyticsLogger.logEvent(
                    FirebaseEvents.SendCode.setCustomParams(mutableListOf(CustomParam("circle_id", args.getInt(ARG_GROUP_ID))))
                )
            }
            .setNegativeButton(R.string.ok, null)
            .create()
    }

    companion object {
        private const val ARG_JOIN_CODE = "join_code"
        private const val ARG_LINK = "link"
        private const val ARG_GROUP_ID = "group_id"

        fun newInstance(joinCode: Int, link: String, groupId: Int) = ShareInviteCodeDialogFragment().apply {
            arguments = bundleOf(ARG_JOIN_CODE to joinCode, ARG_LINK to link, ARG_GROUP_ID to groupId)
        }
    }
}
