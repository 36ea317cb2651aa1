/*
 * Contract that turns an FCM notification and its extras into an Android Notification.
 */
package com.dordalin.notification

import android.app.Notification
import android.app.PendingIntent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

interface INotificationMapper {
    /**
     * A null result means FcmService posts nothing.
     */
    fun map(
        notification: RemoteMessage.Notification,
        bundle: Bundle? = null,
        defaultPendingIntent: PendingIntent? = null,
        autoCancel: Boolean = true,
    ): Notification?
}
