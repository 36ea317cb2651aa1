package com.dordalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ILogger
import com.dordalin.location.LocationService
import org.koin.core.KoinComponent
import org.koin.core.inject

class BootCompleteReceiver : BroadcastReceiver(), KoinComponent {
    private val logger: ILogger by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                context?.also {
                    try {
                        it.startService(Intent(it, LocationService::class.java))
                    } catch (e: IllegalStateException) {
                        logger.logE(it.TAG, e.message, e)
                    }
                }
            }
        }
    }
}
