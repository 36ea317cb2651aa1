package com.pelnorix.v2.sdk.model.prefs

import android.content.Context
import android.content.Intent
import android.os.Handler

class SdkSettings(context: Context) : BaseSettings(context, PREFS_NAME) {

    internal fun executeTransaction(queue: Handler, block: () -> Unit) = synchronized(queue) {
        executeTransaction { block() }
    }

    @get:JvmName("deviceIdOrNull")
    var deviceId: String?
        get() = getString(KEY_DEVICE_ID)
        set(value) = putString(KEY_DEVICE_ID, value)

    fun getDeviceId(): String = deviceId ?: ""
    fun clearDeviceId() = putString(KEY_DEVICE_ID, null)

    var advertisingId: String?
        get() = getString(KEY_ADVERTISING_ID)
        set(value) = putString(KEY_ADVERTISING_ID, value)

    fun clearAdvertisingId() = putString(KEY_ADVERTISING_ID, null)

    @get:JvmName("sdkEnable")
    var isSdkEnable: Boolean
        get() = getBoolean(KEY_SDK_ENABLED, false)
        set(value) = putBoolean(KEY_SDK_ENABLED, value)

    fun isSdkEnable() = isSdkEnable

    var isTrackingEnable: Boolean
        get() = getBoolean(KEY_TRACKING_ENABLED, true)
        set(value) = putBoolean(KEY_TRACKING_ENABLED, value)
    @set:JvmName("putTrackingEnable")
    var trackingEnable by ::isTrackingEnable

    var isLoggingEnable: Boolean
        get() = getBoolean(KEY_LOGGING_ENABLED, false)
        set(value) = putBoolean(KEY_LOGGING_ENABLED, value)
    @set:JvmName("putLoggingEnable")
    var loggingEnable by ::isLoggingEnable

    var isRttEnabled: Boolean
        get() = getBoolean(KEY_RTT_ENABLE, false)
        set(value) = putBoolean(KEY_RTT_ENABLE, value)
    var rttEnable by ::isRttEnabled

    var rttMinDistanceMeters: Long
        get() = getLong(KEY_RTT_DISTANCE_METERS, 50L)
        set(value) = putLong(KEY_RTT_DISTANCE_METERS, value)
    var rttFrequencySecs: Long
        get() = getLong(KEY_RTT_FREQUENCY_SECONDS, 10L)
        set(value) = putLong(KEY_RTT_FREQUENCY_SECONDS, value)
    var rttAccuracyMeters: Long
        get() = getLong(KEY_RTT_ACCURACY_METERS, RTT_MIN_ACCURACY_METERS.toLong())
        set(value) = putLong(KEY_RTT_ACCURACY_METERS, value)

    var accuracy: Int
        get() = getInt(KEY_ACCURACY)
        set(value) = putInt(KEY_ACCURACY, value)

    var stopTrackingTimeout: Int
        get() = getInt(KEY_STOP_TRACKING_TIMEOUT)
        set(value) = putInt(KEY_STOP_TRACKING_TIMEOUT, value)

    var isAutoStartOn: Boolean
        get() = getBoolean(KEY_AUTO_START, true)
        set(value) = putBoolean(KEY_AUTO_START, value)

    var hfFeatureOn: Boolean
        get() = getBoolean(KEY_HF_ENABLED, false)
        set(value) = putBoolean(KEY_HF_ENABLED, value)

    val isHfFeatureEnabled get() = hfFeatureOn

    var isElmFeatureEnabled: Boolean
        get() = getBoolean(KEY_ELM_ENABLED, false)
        set(value) = putBoolean(KEY_ELM_ENABLED, value)

    var isElmDeviceConnected: Boolean
        get() = getBoolean(KEY_ELM_CONNECTED, false)
        set(value) = putBoolean(KEY_ELM_CONNECTED, value)

    var isMockLocation: Boolean
        get() = getBoolean(KEY_MOCK_LOCATION, false)
        set(value) = putBoolean(KEY_MOCK_LOCATION, value)

    var gpsIntervalInHz: Float
        get() = getFloat(KEY_GPS_HZ, 1f)
        set(value) = putFloat(KEY_GPS_HZ, value)
    var gpsFastestIntervalInHz: Float
        get() = getFloat(KEY_GPS_FASTEST_HZ, 1f)
        set(value) = putFloat(KEY_GPS_FASTEST_HZ, value)
    var gyroRateInHz: Int
        get() = getInt(KEY_GYRO_HZ, 10)
        set(value) = putInt(KEY_GYRO_HZ, value)
    var accelerometerRateInHz: Int
        get() = getInt(KEY_ACC_HZ, 10)
        set(value) = putInt(KEY_ACC_HZ, value)

    var speedLimit: Float
        get() = getFloat(KEY_SPEED_LIMIT, 100f)
        set(value) = putFloat(KEY_SPEED_LIMIT, value)
    var speedLimitTimeoutMs: Long
        get() = getLong(KEY_SPEED_LIMIT_TIMEOUT_MS, 1000L)
        set(value) = putLong(KEY_SPEED_LIMIT_TIMEOUT_MS, value)

    var autostartSettingsShown: Boolean
        @JvmName("getAutostartShown") get() = getBoolean(KEY_AUTOSTART_SHOWN, false)
        @JvmName("putAutostartShown") set(value) = putBoolean(KEY_AUTOSTART_SHOWN, value)
    fun setAutostartSettingsShown(value: Boolean) { autostartSettingsShown = value }
    fun getAutostartSettingsShown() = autostartSettingsShown

    var notificationSettingsShown: Boolean
        @JvmName("getNotificationShown") get() = getBoolean(KEY_NOTIFICATION_SHOWN, false)
        @JvmName("putNotificationShown") set(value) = putBoolean(KEY_NOTIFICATION_SHOWN, value)
    fun setNotificationSettingsShown(value: Boolean) { notificationSettingsShown = value }
    fun getNotificationSettingsShown() = notificationSettingsShown

    var powerManagementSettingsShown: Boolean
        @JvmName("getPowerManagementShown") get() = getBoolean(KEY_POWER_SHOWN, false)
        @JvmName("putPowerManagementShown") set(value) = putBoolean(KEY_POWER_SHOWN, value)
    fun setPowerManagementSettingsShown(value: Boolean) { powerManagementSettingsShown = value }
    fun getPowerManagementSettingsShown() = powerManagementSettingsShown

    val locationListenerIntent: Intent? get() = getIntent(KEY_LOCATION_INTENT)
    fun setLocationListenerIntent(intent: Intent) = putIntent(KEY_LOCATION_INTENT, intent)
    fun clearLocationListenerIntent() = putIntent(KEY_LOCATION_INTENT, null)

    val speedViolationIntent: Intent? get() = getIntent(KEY_SPEED_INTENT)
    fun setSpeedViolationIntent(intent: Intent) = putIntent(KEY_SPEED_INTENT, intent)
    fun clearSpeedViolationIntent() = putIntent(KEY_SPEED_INTENT, null)

    val deprecatedIntent: Intent? get() = getIntent(KEY_DEPRECATED_INTENT)
    fun setDeprecatedIntent(intent: Intent) = putIntent(KEY_DEPRECATED_INTENT, intent)
    fun clearDeprecatedIntent() = putIntent(KEY_DEPRECATED_INTENT, null)

    companion object {
        const val PREFS_NAME = "tracking_sdk_settings"

        const val KEY_SDK_ENABLED = "sdk_enabled"
        const val KEY_TRACKING_ENABLED = "tracking_enabled"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_ADVERTISING_ID = "advertising_id"
        const val KEY_RTT_DISTANCE_METERS = "rtt_distance_meters"
        const val KEY_RTT_FREQUENCY_SECONDS = "rtt_frequency_seconds"
        const val KEY_RTT_ACCURACY_METERS = "rtt_accuracy_meters"
        const val KEY_RTT_ENABLE = "rtt_enable"
        const val KEY_LOGGING_ENABLED = "logging_enabled"
        const val KEY_ELM_ENABLED = "elm_enabled"
        const val KEY_SPEED_LIMIT = "speed_limit"
        const val KEY_SPEED_LIMIT_TIMEOUT_MS = "speed_limit_timeout_ms"
        private const val KEY_ACCURACY = "accuracy"
        private const val KEY_STOP_TRACKING_TIMEOUT = "stop_tracking_timeout"
        private const val KEY_AUTO_START = "auto_start"
        private const val KEY_HF_ENABLED = "hf_enabled"
        private const val KEY_ELM_CONNECTED = "elm_device_connected"
        private const val KEY_MOCK_LOCATION = "mock_location"
        private const val KEY_GPS_HZ = "gps_interval_hz"
        private const val KEY_GPS_FASTEST_HZ = "gps_fastest_interval_hz"
        private const val KEY_GYRO_HZ = "gyro_rate_hz"
        private const val KEY_ACC_HZ = "accelerometer_rate_hz"
        private const val KEY_AUTOSTART_SHOWN = "autostart_settings_shown"
        private const val KEY_NOTIFICATION_SHOWN = "notification_settings_shown"
        private const val KEY_POWER_SHOWN = "power_management_settings_shown"
        private const val KEY_LOCATION_INTENT = "location_listener_intent"
        private const val KEY_SPEED_INTENT = "speed_violation_intent"
        private const val KEY_DEPRECATED_INTENT = "deprecated_intent"

        const val HEARTBEATS_FREQ_IN_MILLIS = 60 * 60 * 1000L
        const val REINIT_SDK_FREQ_IN_MILLIS = 15 * 60 * 1000L
        const val PARKING_LOCATION_ACCURACY_METERS = 50f
        const val RTT_MIN_ACCURACY_METERS = 50f
        const val TRACKING_LOCATION_ACCURACY_METERS = 100f
        const val STILL_THRESHOLD_PERC = 80
    }
}
