package com.dordalin.datalayer.gateway

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import com.dordalin.domain.gateway.IClearNotificationsGateway

class ClearNotificationsGateway(private val app: Application) : IClearNotificationsGateway {
    override fun clear() {
        NotificationManagerCompat.from(app).cancelAll()
    }
}
