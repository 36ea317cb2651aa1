package com.dordalin.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.dordalin.R
import com.dordalin.domain.storage.IResourcesRepository
import com.google.firebase.messaging.RemoteMessage

class NotificationMapper(
    private val context: Context,
    private val defaultChannelId: String,
    private val resourcesRepository: IResourcesRepository
) : INotificationMapper {
    override fun map(
        notification: RemoteMessage.Notification,
        bundle: Bundle?,
        defaultPendingIntent: PendingIntent?,
        autoCancel: Boolean
    ): Notification {
        return NotificationCompat.Builder(context, notification.channelId ?: defaultChannelId).apply {
            notification.title?.let { setContentTitle(it) }
                ?: notification.titleLocalizationKey?.let { titleKey ->
                    if (notification.titleLocalizationArgs != null) {
                        resourcesRepository.getStringByName(titleKey, *notification.titleLocalizationArgs!!)
                    } else {
                        resourcesRepository.getStringByName(titleKey)
                    }
                }?.also { setContentTitle(it) }
            (notification.body ?: notification.bodyLocalizationKey?.let { bodyKey ->
                if (notification.bodyLocalizationArgs != null) {
                    resourcesRepository.getStringByName(bodyKey, *notification.bodyLocalizationArgs!!)
                } else {
                    resourcesRepository.getStringByName(bodyKey)
                }
            })?.also { setContentText(it) }
            setSmallIcon(R.mipmap.ic_launcher)

            var pendingIntent = defaultPendingIntent

            notification.clickAction?.let { action ->
                val intent = Intent(action)
                bundle?.let { intent.putExtras(it) }
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )?.let {
                    pendingIntent = it
                }
            }
            pendingIntent?.let {
                setContentIntent(it)
            }
            setAutoCancel(autoCancel)
        }.build()
    }
}
