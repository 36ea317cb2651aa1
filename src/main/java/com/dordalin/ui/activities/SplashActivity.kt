/*
 * Chooses the first screen from stored user state, then checks for an incoming deep link before
 * opening it. Branch starts a session with the launching intent's data. If Branch reports no error
 * and the helper finds a link, that link goes on the target intent. Otherwise Firebase Dynamic
 * Links is asked for a link, and the screen opens whether or not that lookup succeeds.
 */
package com.dordalin.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.deeplinks.helpers.BranchLinkHelper
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.koin.android.ext.android.inject

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SplashActivity : TransparentBarsActivity() {
    private val currentUserData: ICurrentUserData by inject()
    private val uiData: IUiData by inject()
    private val logger: ILogger by inject()
    private val branchLinkHelper: BranchLinkHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A stored user id takes priority and opens MainActivity. Without one, onboarding shows
        // until uiData.onBoarding is true, and after that AuthActivity opens. Example: a null id
        // with onBoarding false gives OnboardingActivity.
        val intent = Intent(
            this,
            when {
                currentUserData.id != null -> MainActivity::class.java
                !uiData.onBoarding -> OnboardingActivity::class.java
                else -> AuthActivity::class.java
            }
        )

        //**
        // Dynamic Links or Branch Io
        //**

        Branch.sessionBuilder(this).withCallback(object : Branch.BranchReferralInitListener {
            override fun onInitFinished(branchObject: JSONObject?, e: BranchError?) {
                logger.log(this@SplashActivity.TAG, branchObject.toString())
                // A Branch error, a null payload or no extracted link falls through to the
                // Firebase lookup instead of stopping.
                if (e == null && branchObject != null) {
                    val link = branchLinkHelper.getLinkFromProperties(branchObject)
                    if (link != null) {
                        intent.data = link
                        startActivity(intent)
                        overridePendingTransition(0, 0) // Disable activities animations
                        finish()
                        // Returning here stops the Firebase lookup from starting a second
                        // activity.
                        return
                    }
                }
                // The qualified intent is the one that launched this screen, while the plain
                // intent is the local target built above.
                FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(this@SplashActivity.intent).addOnCompleteListener(object :
                        OnCompleteListener<PendingDynamicLinkData> {
                        override fun onComplete(task: Task<PendingDynamicLinkData>) {
                            // When the task fails, the target carries no link data but still
                            // opens.
                            if (task.isSuccessful) {
                                val data: Uri? = task.result?.link
                                logger.log(this@SplashActivity.TAG, data.toString())
                                intent.data = data
                            }
                            startActivity(intent)
                            overridePendingTransition(0, 0) // Disable activities animations
                            finish()
                        }
                    })
            }
        }).withData(this@SplashActivity.intent.data).init()
    }
}
