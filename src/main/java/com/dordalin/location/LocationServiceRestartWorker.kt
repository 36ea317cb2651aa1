package com.dordalin.location

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ILogger
import org.koin.core.KoinComponent
import org.koin.core.inject

class LocationServiceRestartWorker(context: Context, params: WorkerParameters) :
    Worker(context, params), KoinComponent {

    private val logger by inject<ILogger>()

    override fun doWork(): Result {
        logger.log(this.TAG, "LocationService restarting")

        val c = applicationContext
        val i = Intent(c, LocationService::class.java)

        c.stopService(i)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.startForegroundService(i)
        } else {
            c.startService(i)
        }

        return Result.success()
    }
}
