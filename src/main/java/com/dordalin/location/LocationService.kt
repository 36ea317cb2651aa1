package com.dordalin.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dordalin.R
import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.mapToModel
import com.dordalin.domain.model.request.Location
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.ProcessLocationUpdateUseCase
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.KoinComponent
import org.koin.core.inject

// Shares the user's location while it runs: fused updates go to LocationServiceLocationListenerClosure, which decides what is sent
class LocationService : Service(), KoinComponent {
    companion object {
        private const val NOTIFICATION_ID = 334
        private const val CHANNEL_ID = "location_sharing"
        private const val STOP_DETECTION_WORK = "stop detection work"
        private const val STOP_DETECTION_DELAY_MINUTES = 10L
        private const val UPDATE_INTERVAL = 60_000L
        private const val FASTEST_UPDATE_INTERVAL = 30_000L
    }

    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val logger: ILogger by inject()
    val lastUserLocation: ILastUserLocation by inject()
    // points near a stop, held back until the user has clearly left it
    val buffer = mutableListOf<Location>()

    private val processLocationUpdateUseCase: ProcessLocationUpdateUseCase by inject()
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    private val locationCallback = LocationServiceLocationListenerClosure(this)

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, createNotification())
        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(UPDATE_INTERVAL)
            .setFastestInterval(FASTEST_UPDATE_INTERVAL)
        try {
            fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            logger.logE(TAG, "no location permission", e)
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    suspend fun sendLocation(location: android.location.Location) = sendLocation(location.mapToModel())

    suspend fun sendLocation(location: Location) {
        logger.log(TAG, "sendLocation: $location")
        processLocationUpdateUseCase.execute(location)
    }

    // (Re)schedules the stop check: it fires unless a newer point replaces it first
    fun createStopRequest(data: Data) {
        val request = OneTimeWorkRequestBuilder<StopDetectionWorker>()
            .setInputData(data)
            .setInitialDelay(STOP_DETECTION_DELAY_MINUTES, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(this).enqueueUniqueWork(STOP_DETECTION_WORK, ExistingWorkPolicy.REPLACE, request)
    }

    private fun createNotification() = NotificationCompat.Builder(this, CHANNEL_ID).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.location_sharing_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        setContentTitle(getString(R.string.location_sharing_notification))
        setSmallIcon(R.mipmap.ic_launcher)
        setOngoing(true)
        setContentIntent(
            PendingIntent.getActivity(
                this@LocationService, 0, packageManager.getLaunchIntentForPackage(packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }.build()
}
