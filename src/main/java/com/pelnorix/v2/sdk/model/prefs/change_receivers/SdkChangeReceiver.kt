/*
 * Turns preference changes into typed callbacks. SettingsController receives the settings' context
 * and preferences, an anonymous listener and eleven watched keys, and the listener maps each
 * changed key to one optional block. Each block gets the current value read back through
 * SdkSettings, so callers subscribe only to the settings they pass a block for.
 */
package com.pelnorix.v2.sdk.model.prefs.change_receivers

import android.content.Context
import android.content.SharedPreferences

import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.SettingsController
import com.pelnorix.v2.sdk.model.prefs.SettingsControllerListener

/**
 * Every block defaults to null, so a caller names only the ones it needs; for example
 * SdkChangeReceiver(settings, loggingEnabled = { ... }) reacts only to KEY_LOGGING_ENABLED.
 */
class SdkChangeReceiver(
	settings: SdkSettings,
	sdkEnableBlock: ((Boolean) -> Any?)? = null,
	deviceIdBlock: ((String?) -> Any?)? = null,
	rttDistanceBlock: ((Long) -> Any?)? = null,
	rttFrequencySeconds: ((Long) -> Any?)? = null,
	rttAccuracyMeters: ((Long) -> Any?)? = null,
	rttEnabled: ((Boolean) -> Any?)? = null,
	trackingEnabled: ((Boolean) -> Any?)? = null,
	loggingEnabled: ((Boolean) -> Any?)? = null,
	elmFeautureEnabled: ((Boolean) -> Any?)? = null,
	speedLimitChanged: ((Float) -> Any?)? = null,
	speedLimitTimeoutChanged: ((Long) -> Any?)? = null
) : SettingsController(settings.context, object : SettingsControllerListener{
	/**
	 * The sharedPreferences argument is not read. Each value comes from the settings getters, so
	 * the block sees whatever conversion SdkSettings applies. A key with no branch, or a branch
	 * whose block is null, does nothing.
	 */
	override fun onChange(context: Context, sharedPreferences: SharedPreferences, key: String) {
		when(key){
			SdkSettings.KEY_SDK_ENABLED -> sdkEnableBlock?.invoke(settings.isSdkEnable)			
			SdkSettings.KEY_TRACKING_ENABLED -> trackingEnabled?.invoke(settings.isTrackingEnable)
			SdkSettings.KEY_DEVICE_ID -> deviceIdBlock?.invoke(settings.deviceId)
			SdkSettings.KEY_RTT_DISTANCE_METERS -> rttDistanceBlock?.invoke(settings.rttMinDistanceMeters)
			SdkSettings.KEY_RTT_FREQUENCY_SECONDS -> rttFrequencySeconds?.invoke(settings.rttFrequencySecs)
			SdkSettings.KEY_RTT_ACCURACY_METERS -> rttAccuracyMeters?.invoke(settings.rttAccuracyMeters)
			SdkSettings.KEY_RTT_ENABLE -> rttEnabled?.invoke(settings.isRttEnabled)
			SdkSettings.KEY_LOGGING_ENABLED -> loggingEnabled?.invoke(settings.isLoggingEnable)
			SdkSettings.KEY_ELM_ENABLED -> elmFeautureEnabled?.invoke(settings.isElmFeatureEnabled)
			SdkSettings.KEY_SPEED_LIMIT -> speedLimitChanged?.invoke(settings.speedLimit)
			SdkSettings.KEY_SPEED_LIMIT_TIMEOUT_MS -> speedLimitTimeoutChanged?.invoke(settings.speedLimitTimeoutMs)
		}
	}
}, settings.preferences, SdkSettings.KEY_SDK_ENABLED, SdkSettings.KEY_DEVICE_ID, SdkSettings.KEY_RTT_DISTANCE_METERS, SdkSettings.KEY_RTT_FREQUENCY_SECONDS, SdkSettings.KEY_RTT_ACCURACY_METERS, SdkSettings.KEY_RTT_ENABLE, SdkSettings.KEY_TRACKING_ENABLED, SdkSettings.KEY_LOGGING_ENABLED, SdkSettings.KEY_ELM_ENABLED, SdkSettings.KEY_SPEED_LIMIT, SdkSettings.KEY_SPEED_LIMIT_TIMEOUT_MS)
