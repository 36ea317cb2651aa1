/*
 * Posts one high-priority alert with the given title and text; tapping it sends a broadcast with
 * the action SUPER_ACTION rather than opening a screen. On Android O and later it first registers
 * channel 10001 with lights, vibration, sound and Do Not Disturb bypass, because a notification on
 * those versions must name a registered channel. Any failure is printed and logged instead of
 * being thrown to the caller.
 */
package com.pelnorix.v2.sdk.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

object NewMessageNotification {

    /**
     * Every alert from this object uses this one channel id, so changing it creates a separate
     * channel on O and later, and the old channel stays registered with its own settings.
     */
    val NOTIFICATION_CHANNEL_ID = "10001"

    val tag = NewMessageNotification::class.java.simpleName

    fun createNotification(mContext: Context, title: String, message: String) {
        try {
            val notificationIntent = Intent("SUPER_ACTION")
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls share one PendingIntent
            // instead of creating a new one each time.
            val itemUpdated = PendingIntent.getBroadcast(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val notificationBuilder = NotificationCompat.Builder(mContext)
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
            notificationBuilder.setContentTitle(title)
                    .setContentText(message).setAutoCancel(false)
                    .setContentIntent(itemUpdated)

            val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()

                val channelId = NOTIFICATION_CHANNEL_ID
                // Creating a channel whose id already exists only updates its name and
                // description, so the importance, lights, sound and vibration set below take
                // effect only the first time.
                val channel = NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                channel.setBypassDnd(true)
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                channel.vibrationPattern = longArrayOf(200, 200)
                notificationBuilder.setChannelId(channelId)
                notificationManager.createNotificationChannel(channel)
            }
            // The id is fixed at 0, so each call replaces the alert already showing instead of
            // adding a second one.
            notificationManager.notify(0, notificationBuilder.build())
        } catch (e: Throwable) {
            e.printStackTrace()
            SdkLogger.sdkLogger?.error(mContext, ModulesPrefixes.BLE, tag, "error: ${e.message}, ${e.cause}")
        }
    }
}
