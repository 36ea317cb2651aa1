/*
 * Builds and posts status-bar notifications under a caller-chosen id and channel, and cancels them
 * by id. Both builders follow the same path: decode and scale the large icon, set the text with an
 * expandable big-text style, attach an optional tap action with a back stack, create the channel
 * on Android O and later if it doesn't exist yet, then post and return the Notification. The
 * foreground variant is ongoing and uses a low-importance channel hidden on the lock screen, and
 * the other uses a high-importance channel with sound, vibration and Do Not Disturb bypass. Both
 * are synchronized on this object, so concurrent callers build and post one at a time.
 */
package com.pelnorix.v2.sdk.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.pelnorix.android.tracking.R

object NotificationUtils {

    /**
     * The returned object is the one just posted under notificationId, and posting again with the
     * same id replaces it in place, which is how repeated calls update the text.
     */
    @Synchronized
    fun createOrUpdateForegroundNotification(context: Context, notificationId: Int, channelId: String, channelName: String, title: String, message: String, iconId: Int, intent: Intent? = null): Notification {
        // Decoding the icon is best effort: a missing or undecodable resource, or any exception,
        // leaves largeIcon null and the notification is posted without it. The bitmap is scaled to
        // 128 by 128 without filtering.
        val largeIcon = try {
            val decodeResource = BitmapFactory.decodeResource(context.resources, iconId)
            decodeResource?.let { Bitmap.createScaledBitmap(it, 128, 128, false) }
        } catch (e: Throwable) {
            null
        }

        // With setOngoing(true) the user can't swipe this notification away, so it stays until it
        // is cancelled by id.
        var notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle())
            .setSmallIcon(R.drawable.ic_tracking_sdk_status_bar)
            .setOngoing(true)

        if (largeIcon != null) {
            notificationBuilder = notificationBuilder.setLargeIcon(largeIcon)
        }

        if (intent != null) {
            // The intent is placed on top of its parent activities as the manifest declares them,
            // so Back from the opened screen goes to the parent. Request code 0 with
            // FLAG_UPDATE_CURRENT means calls with an equivalent intent share one PendingIntent,
            // and the latest call overwrites its extras.
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(intent)
            notificationBuilder = notificationBuilder.setContentIntent(
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)
            // An existing channel is left untouched, so its importance and visibility come from
            // whichever call first created this channelId. For example, an id first created by
            // createOrUpdateNotification keeps that channel's high importance.
            if (notificationChannel == null) {
                val importance = NotificationManager.IMPORTANCE_LOW
                val mChannel = NotificationChannel(channelId, channelName, importance)
                mChannel.enableLights(true)
                mChannel.setShowBadge(true)
                // VISIBILITY_SECRET hides this channel's notifications on a secure lock screen.
                mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager.createNotificationChannel(mChannel)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = notificationBuilder.setChannelId(channelId)
            }
        }

        // On O and later the channel's settings decide what sound plays, so this sound on the
        // builder takes effect only below O.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)

        return notification
    }

    /**
     * Follows the same path as the foreground builder, but the user can dismiss the notification,
     * and a channel created here alerts with sound, vibration and lights.
     */
    @Synchronized
    fun createOrUpdateNotification(context: Context, notificationId: Int, channelId: String, channelName: String, title: String, message: String, iconId: Int, intent: Intent? = null): Notification {
        val largeIcon = try {
            val decodeResource = BitmapFactory.decodeResource(context.resources, iconId)
            decodeResource?.let { Bitmap.createScaledBitmap(it, 128, 128, false) }
        } catch (e: Throwable) {
            null
        }

        var notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle())
                .setSmallIcon(R.drawable.ic_tracking_sdk_status_bar)

        if (largeIcon != null) {
            notificationBuilder = notificationBuilder.setLargeIcon(largeIcon)
        }

        if (intent != null) {
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(intent)
            notificationBuilder = notificationBuilder.setContentIntent(
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()

            val notificationChannel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)
            // The channel is created only when missing. High importance allows a heads-up alert,
            // and public visibility shows the full content on the lock screen.
            if (notificationChannel == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, channelName, importance)
                mChannel.enableLights(true)
                mChannel.setShowBadge(true)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.enableVibration(true)
                mChannel.setBypassDnd(true)
                mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                // The pattern is in milliseconds and starts with a delay: wait 200, then vibrate
                // 200.
                mChannel.vibrationPattern = longArrayOf(200, 200)
                notificationManager.createNotificationChannel(mChannel)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = notificationBuilder.setChannelId(channelId)
            }
        }

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)

        return notification
    }

    /**
     * Cancelling an id that isn't showing does nothing. This removes notifications from either
     * builder, ongoing or not.
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

}
