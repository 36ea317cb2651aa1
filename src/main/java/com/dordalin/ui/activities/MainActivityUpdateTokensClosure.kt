/*
 * Registers a changed push token for the current user after a successful Firebase instance-ID
 * lookup. It compares the returned token with the stored pushToken and only sends an update,
 * marked as an fcm token, when they differ.
 */
package com.dordalin.ui.activities

import androidx.lifecycle.lifecycleScope
import com.dordalin.datalayer.TAG
import com.dordalin.domain.model.request.UpdateUser
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import kotlinx.coroutines.launch

internal class MainActivityUpdateTokensClosure constructor(
    private val activity: MainActivity
) : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(result: InstanceIdResult) {
        activity.logger.log(activity.TAG, "FirebaseInstanceId#getInstanceIdCallback: success")

        // A stored token that is null compares unequal here, so it also triggers the update.
        if (activity.currentUserData.pushToken != result.token) {
            // Running in lifecycleScope cancels the update if the activity is destroyed before it
            // finishes.
            activity.lifecycleScope.launch {
                activity.useCase.execute(
                    UpdateUser(pushNotificationsTokenType = "fcm", pushNotificationsDeviceId = result.token)
                )
            }
        }
    }
}
