/*
 * Branch helper for join-group parameters; its campaign is the join_campaign string read once at
 * construction, matching what BranchLinkHelper checks when decoding.
 */
package com.dordalin.deeplinks.helpers

import android.app.Application
import com.dordalin.R
import com.dordalin.deeplinks.params.JoinGroupDeepLinkParams
import com.dordalin.domain.storage.ILogger

class JoinGroupBranchLinkHelper(application: Application, logger: ILogger) :
    BaseBranchLinkHelper<JoinGroupDeepLinkParams>(application, logger) {

    private val campaign = application.getString(R.string.join_campaign)

    override fun getCampaign() = campaign
}
