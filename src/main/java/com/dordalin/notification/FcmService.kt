/*
 * Receives Firebase Cloud Messaging pushes. It shows any attached notification through the
 * injected mapper, then acts on the data payload's "type" key: it refreshes places, refreshes main
 * data or uploads the local log file. Showing the notification and handling the type do not depend
 * on each other, so one message can do both. Refresh work runs in coroutines launched on a scope
 * held by the service.
 */
package com.dordalin.notification

import android.app.PendingIntent
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.StreamPlacesFromApiUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.datalayer.mode.ModeManager
import com.dordalin.toBundle
import com.dordalin.ui.activities.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.storage.FirebaseStorage
import java.io.FileInputStream
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class FcmService : FirebaseMessagingService() {

    private val logger by inject<ILogger>()
    private val streamAllPlacesFromApiUseCase: StreamPlacesFromApiUseCase by inject()
    private val updateMainDataUseCase: UpdateMainDataUseCase by inject()
    /**
     * Jobs launched here start on the main thread; only the main-data update switches to the IO
     * dispatcher.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val currentUserData: ICurrentUserData by inject()
    private val modeManager: ModeManager by inject()
    private val notificationMapper: INotificationMapper by inject()

    /**
     * Built once, on first use, and passed to the mapper as the fallback tap action that opens the
     * splash screen; request code 0 with FLAG_UPDATE_CURRENT reuses the same intent each time.
     */
    private val defaultPendingIntent: PendingIntent by lazy {
        PendingIntent.getActivity(
            this,
            0,
            Intent(this, SplashActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    override fun onNewToken(token: String) {
        logger.log(TAG, "new token $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.log(TAG, remoteMessage.data.toString())

        // Only messages with a notification part are shown, and a null result from the mapper
        // posts nothing.
        remoteMessage.notification?.let { notification ->
            notificationMapper
                .map(
                    notification = notification,
                    bundle = remoteMessage.data.toBundle(),
                    defaultPendingIntent = defaultPendingIntent,
                )
                ?.let { NotificationManagerCompat.from(this).notify(SystemClock.elapsedRealtime().toInt(), it) }
        }

        val data = remoteMessage.data
        val type = data["type"]
        // A missing or unrecognised type takes no action.
        when (type) {
            "added-place", "deleted-place" -> {
                coroutineScope.launch {
                    streamAllPlacesFromApiUseCase.execute()
                }
            }

            "user-joined-circle", "user-left-circle" -> {
                coroutineScope.launch {
                    withContext(Dispatchers.IO) { updateMainDataUseCase.execute() }
                }
            }

            "upload_logs" -> {
                // Uploads the local log file to Firebase Storage as <userId>[dev]/<timestamp>.log
                val remoteRef = StringBuilder(currentUserData.id.toString())
                // For example, user id 42 in dev mode gives a path like "42dev/1000.log".
                if (modeManager.isDev) remoteRef.append("dev")
                remoteRef.append("/" + Date().time + ".log")
                val reference = FirebaseStorage.getInstance().getReference(remoteRef.toString())
                reference.putStream(FileInputStream(logger.getLogFile()))
            }
        }
    }
}
