/*
 * Starts the application by wiring the Koin dependency graph, applying the stored night mode, and
 * then setting up remote config, attribution tracking, the push notification channel, Branch,
 * date-time support and the location tracking SDK. The three injected fields resolve lazily
 * through Koin, so they can only be used after startKoin has run inside onCreate. A network
 * callback uses the injected use case to process unsent locations whenever a Wi-Fi or cellular
 * network becomes available. The AppsFlyer listener only writes the attribution data it receives
 * to the injected logger.
 */
package com.dordalin

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.dordalin.datalayer.TAG
import com.dordalin.di.databaseModule
import com.dordalin.di.gatewayModule
import com.dordalin.di.helpersModule
import com.dordalin.di.modeModule
import com.dordalin.di.networkModule
import com.dordalin.di.storageModule
import com.dordalin.di.useCaseModule
import com.dordalin.di.viewModelModule
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.domain.usecase.ProcessUnsentLocationUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jakewharton.threetenabp.AndroidThreeTen
import com.pelnorix.v2.sdk.Settings
import com.pelnorix.v2.sdk.TrackingApi
import io.branch.referral.Branch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    companion object {
        private const val MINIMUM_FETCH_INTERVAL: Long = 3600//1h
    }

    /**
     * These fields are resolved on first access, not at construction, so they can be declared
     * before the Koin graph that supplies them exists.
     */
    private val processUnsentLocationUseCase: ProcessUnsentLocationUseCase by inject()
    private val logger: ILogger by inject()
    private val settings: IUserSettings by inject()

    override fun onCreate() {
        super.onCreate()

        // This must run first, because every injected field and every later dependency lookup
        // relies on these modules being registered.
        startKoin {
            modules(
                databaseModule,
                gatewayModule,
                helpersModule,
                modeModule,
                networkModule,
                storageModule,
                useCaseModule,
                viewModelModule
            )
            // use Android context
            androidContext(this@App)
        }

        // This is the first read of an injected field. The mode is applied app-wide before any
        // activity is created.
        AppCompatDelegate.setDefaultNightMode(settings.uiMode)

        networkRequest()

        setupFirebaseRemoteConfig()
        startTrackingAppsFlyer()
        createFcmNotificationChannel()

        Branch.enableLogging()
        Branch.getAutoInstance(this)

        AndroidThreeTen.init(this)
        initTrackingApi()
    }

    private fun setupFirebaseRemoteConfig() {
        FirebaseRemoteConfig.getInstance().apply {
            fetchAndActivate()
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL).build()
            )
        }
    }

    private fun networkRequest() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A request with both transport types matches a network that offers either Wi-Fi or
        // cellular. The callback fires once for each such network as it connects, for example once
        // when Wi-Fi comes up and again for cellular.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // onAvailable runs on a ConnectivityManager thread, so the use case runs in a
                    // coroutine instead of blocking that thread. The coroutine is not tied to any
                    // lifecycle.
                    GlobalScope.launch {
                        processUnsentLocationUseCase.execute()
                    }

                }
            }
        )
    }

    private fun startTrackingAppsFlyer() {
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                // A null or empty map returns early and nothing is logged. Otherwise each
                // key-value pair is written as its own log line.
                if (conversionData.isNullOrEmpty()) return

                conversionData.forEach {
                    logger.log(TAG, "conversion_attribute:  ${it.key} = ${it.value}")
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                logger.log(TAG, "error onAttributionFailure :  $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                if (attributionData.isNullOrEmpty()) return

                attributionData.forEach {
                    logger.log(TAG, "onAppOpen_attribute: ${it.key} = ${it.value}")
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                logger.log(TAG, "error onAttributionFailure :  $errorMessage")
            }
        }

        // The dev key comes from string resources. init registers the listener above before
        // startTracking begins reporting for this application.
        AppsFlyerLib.getInstance()
            .init(getString(R.string.appsflyer_dev_key), conversionListener, this)
            .startTracking(this)
    }

    private fun createFcmNotificationChannel() {
        // Notification channels exist only from Android 8.0 (API 26). On older versions nothing is
        // created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = getString(R.string.push_notifications_channel)
            val name = getString(R.string.fcm_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_HIGH

            NotificationChannel(id, name, importance).apply {
                // Register the channel with the system
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(this)
            }
        }
    }

    private fun initTrackingApi() {
        // This local value shadows the injected settings field and configures only the tracking
        // SDK.
        val settings = Settings(
            stoppedMovementInterval = Settings.stopTrackingTimeHigh,
            dataAccuracy = Settings.accuracyHigh,
            isBackgroundModeEnabled = true,
            stopTrackOnUserKill = true,
            enableSdkNotification = true
        )

        TrackingApi.getInstance().initialize(this, settings)
    }
}
