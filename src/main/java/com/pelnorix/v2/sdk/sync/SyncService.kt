/*
 * Foreground service that turns a sync request into queue entries for uploading tracks, logs or
 * both. The static starters put a SyncType code into the intent and start the service, in the
 * foreground on Android O and later, and onCreate then calls startForeground with a notification
 * on a low-importance channel. onStartCommand decodes the code and calls TrackingApi's queue for
 * each requested upload. It then stops the service as soon as those queue calls return.
 */
package com.pelnorix.v2.sdk.sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

class SyncService : Service() {

    companion object {

        val tag: String = SyncService::class.java.simpleName

        /**
         * Intent extra key that holds the SyncType.type code.
         */
        private const val SYNC_INTENT_TYPE = "com.pelnorix.v2.sdk.sync.type"

        /**
         * Channel ID shared by the notification builder and by the channel created on O and later.
         */
        const val NOTIFICATION_SYNCHRONIZATION_CHANNEL = "notification_synchronization"

        fun startAllSynchronization(context: Context) {
            startSyncService(
                context,
                SyncType.ALL
            )
        }

        fun startSendTracks(context: Context) {
            startSyncService(
                context,
                SyncType.SEND_TRACKS
            )
        }

        fun startSendLogs(context: Context) {
            startSyncService(
                context,
                SyncType.SEND_LOGS
            )
        }

        private fun startSyncService(
            context: Context,
            syncType: SyncType,
            dataId: Int? = null
        ) {
            val serviceIntent = Intent(
                context,
                SyncService::class.java
            )
            serviceIntent.putExtra(
                SYNC_INTENT_TYPE,
                syncType.type
            )
            // From O onward, a start made from the background must use startForegroundService, and
            // the service must then call startForeground soon after, which onCreate does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(
                context,
                serviceIntent
            )
            else {
                context.startService(serviceIntent)
            }
        }
    }

    private var syncType: SyncType? = null

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra gives 0, which matches no SyncType. from then returns null,
        // and startSync stops the service.
        syncType = SyncType.from(intent?.getIntExtra(SYNC_INTENT_TYPE, 0) ?: 0)
        startSync(syncType)
        // START_STICKY lets the system restart the service after it is killed, passing a null
        // intent, which takes the null path above.
        return START_STICKY
    }

    override fun onCreate() {
        // onCreate runs before onStartCommand, so the notification with ID 10078 is shown before
        // any sync starts.
        startForeground(
            10078,
            createNotification()
        )
    }

    private fun startSync(syncType: SyncType?) {
        // The when covers all three types, so only a null type reaches stopSyncService here.
        syncType?.let {
            when (syncType) {
                SyncType.ALL -> syncAll()
                SyncType.SEND_TRACKS -> sendTracks()
                SyncType.SEND_LOGS -> sendLogs()
            }
        } ?: stopSyncService()
    }

    private fun syncAll() {
        // Tracks are queued first. sendTracks already calls stopSyncService, so sendLogs still
        // runs afterwards and stop is requested a second time.
        sendTracks()
        sendLogs()
    }

    //sync tracks SDK
    private fun sendTracks() {
        SdkLogger.sdkLogger?.info(applicationContext, ModulesPrefixes.SYNC_MANAGER, tag, "sendTracks called")
        // This only places a send request on TrackingApi's queue. The upload itself happens
        // wherever that queue processes it.
        TrackingApi.getInstance().getQueue().putQueueSendTracks()
        stopSyncService()
    }

    //sync logs SDK
    private fun sendLogs() {
        SdkLogger.sdkLogger?.info(applicationContext, ModulesPrefixes.SYNC_MANAGER, tag, "sendLogs called")
        TrackingApi.getInstance().getQueue().putQueueSendLogs()
        stopSyncService()
    }

    private fun createNotification(): Notification {

        val contentTitle = getString(R.string.app_name)
        val notificationBodyString = getString(R.string.sync_notification_body)

        val builder =
            NotificationCompat.Builder(this, NOTIFICATION_SYNCHRONIZATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_tracking_sdk_status_bar)
                .setContentTitle(contentTitle)
                .setContentText(notificationBodyString)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel is created every time this runs, before startForeground
            // shows the notification. Its name comes from the tracking title string.
            val title = getString(R.string.tracking_notification_title)
            val channel =
                NotificationChannel(
                    NOTIFICATION_SYNCHRONIZATION_CHANNEL,
                    title,
                    NotificationManager.IMPORTANCE_LOW
                )
            notificationManager!!.createNotificationChannel(channel)
        }
        return builder.build()
    }

    private fun success() {
        SdkLogger.sdkLogger?.info(applicationContext, ModulesPrefixes.SYNC_MANAGER, tag, "success sync")
    }

    private fun fail(t: Throwable) {
        // Logs a sync failure with the throwable's message and its cause.
        SdkLogger.sdkLogger?.error(
            applicationContext,
            ModulesPrefixes.SYNC_MANAGER,
            tag,
            "sync error: message=${t.message}, cause=${t.cause}"
        )
    }

    private fun stopSyncService() {
        // Removes the foreground notification and then stops the service. Every upload path ends
        // here.
        stopForeground(true)
        stopSelf()
    }

}
