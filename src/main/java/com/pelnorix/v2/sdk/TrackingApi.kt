/*
 * Exposes one process-wide facade over the tracking SDK. Callers get it through getInstance and
 * call initialize once with a Context and optional Settings; nearly every other operation is
 * checked here and then forwarded to a TrackingDelegate created during that call. Most operations
 * require initialization first. Some also require the SDK to be enabled, and enabling it requires
 * location permission and, above API level 28, background location and activity recognition as
 * well. Many entry points are synchronized on the instance, so state changes made from different
 * threads are serialized.
 */
package com.pelnorix.v2.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build

import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.Locale
import com.pelnorix.v2.sdk.server.model.StatisticPeriod
import com.pelnorix.v2.sdk.server.model.sdk.DashboardInfo
import com.pelnorix.v2.sdk.server.model.sdk.DrivingDetails
import com.pelnorix.v2.sdk.server.model.sdk.DrivingTimeDetails
import com.pelnorix.v2.sdk.server.model.sdk.MileageDetails
import com.pelnorix.v2.sdk.server.model.sdk.PhoneDetails
import com.pelnorix.v2.sdk.server.model.sdk.SpeedDetails
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary
import com.pelnorix.v2.sdk.server.model.sdk.TrackTag
import com.pelnorix.v2.sdk.services.main.elm.BluetoothUtils
import com.pelnorix.v2.sdk.services.main.elm.managers.VehicleElmManager
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

/**
 * The constructor is private, so getInstance is the only way to get an instance;
 * resetInitialization clears the stored instance so that the next getInstance builds a fresh one.
 */
class TrackingApi private constructor() {
	companion object {
		/**
		 * TAG logger
		 */
		private val tag = TrackingApi::class.java.simpleName

		const val NEW_LOCATION_KEY = "tracking.intent.key.location"

		const val SPEED_VIOLATION_KEY = "tracking.intent.key.speed.violation"

		const val DEPRECATED_SDK_MESSAGE_KEY = "tracking.intent.key.deprecated_sdk"

		@Volatile
		private var instance: TrackingApi? = null

		@JvmStatic
		fun getInstance(): TrackingApi {
			// Double-checked locking: the outer check skips the class lock once an instance
			// exists, and the inner check stops two threads that both saw null from each creating
			// an instance.
			if (instance == null) {
				synchronized(TrackingApi::class.java) {
					if (instance == null) {
						instance = TrackingApi()
					}
				}
			}
			// Returns the same object to every caller until resetInitialization sets the field
			// back to null.
			return instance!!
		}
	}

	/**
	 * Holds the application context and is assigned only in initialize; reading it before then
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var context: Context
	/**
	 * Set true only at the end of a successful initialize, so if checkSettings or
	 * delegate.initialize throws, the flag stays false and initialize can be called again.
	 */
	private var isInitialized = false
	/**
	 * A new delegate is built in each successful initialize; methods that skip checkInitialized
	 * reach it directly and throw if initialize has not run.
	 */
	private lateinit var delegate: TrackingDelegate

	/**
	 * Calls after the first only log a warning and return, so any settings passed to them are
	 * ignored; settings are validated before any field changes.
	 */
	@Synchronized
	fun initialize(context: Context, settings: Settings?) {
		checkNotNullContext(context)
		// The application context is kept, so the singleton never holds on to a shorter-lived
		// Context such as an Activity.
		val ctx = context.applicationContext
		// check if already initialized
		if (isInitialized) {
			SdkLogger.sdkLogger?.warn(ctx, ModulesPrefixes.CORE, tag, "call initialize(), already initialized")
			return
		}
		// A null settings skips validation and is handed to the delegate as it is.
		if (settings != null) {
			checkSettings(settings)
		}
		SdkLogger.sdkLogger?.info(ctx, ModulesPrefixes.CORE, tag, "call initialize(), $settings")
		this.context = ctx
		delegate = TrackingDelegate()
		delegate.initialize(ctx, settings)
		// Set last, so checkInitialized passes only once the delegate is ready.
		isInitialized = true
	}

	@Synchronized
	fun initialize(context: Context) {
		initialize(context, null)
	}

	@Synchronized
	fun isInitialized(): Boolean {
		return isInitialized
	}

	/**
	 * @param deviceId - must not be blank and at most 60 characters long
	 */
	@Synchronized
	fun setDeviceID(deviceId: String) {
		checkInitialized()
		// The id is logged before it is validated, so rejected values also appear in the log.
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "call setDeviceID($deviceId)")
		// verify deviceId
		if (deviceId.isBlank()) {
			throw IllegalArgumentException("deviceId must not be null or empty")
		}
		if (deviceId.length > 60) {
			throw IllegalArgumentException("deviceId is too long")
		}
		delegate.setDeviceID(deviceId)
	}

	@Synchronized
	fun isDeviceIdEmpty(): Boolean {
		checkInitialized()
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "isDeviceIdEmpty")
		return delegate.isDeviceIdEmpty()
	}

	/**
	 * Creates a new SdkSettings on each call and does not call checkInitialized, so it depends
	 * only on context having been assigned.
	 */
	fun getDeviceId(): String {
		return SdkSettings(context).getDeviceId()
	}

	@Synchronized
	fun clearDeviceID() {
		checkInitialized()
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "called clearDeviceID()")
		delegate.clearDeviceID()
	}

	fun setAdvertisingId(advertisingId: String) {
		checkInitialized()
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "called setAdvertisingId($advertisingId)")
		// Same limits as setDeviceID: blank or longer than 60 characters throws before the
		// delegate is called.
		if (advertisingId.isBlank()) {
			throw IllegalArgumentException("deviceId must must not be null or empty")
		}
		if (advertisingId.length > 60) {
			throw IllegalArgumentException("deviceId is too long")
		}
		delegate.setAdvertisingId(advertisingId)
	}

	fun clearAdvertisingId() {
		checkInitialized()
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "called clearAdvertisingId()")
		delegate.clearAdvertisingId()
	}

	fun setHfRecordingEnabled(enabled: Boolean) {
		checkInitialized()
		// Requires both initialization and an enabled SDK; the log line is written only after both
		// checks pass.
		if (!isSdkEnabled()) {
			throw IllegalStateException("SDK is not enabled. You need to call setEnableSdk(enable: Boolean) method before")
		}
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, tag, "called setHfRecordingEnabled($enabled)")
		delegate.setHfEnabled(enabled)
	}

	fun setElmDevicesEnabled(enabled: Boolean) {
		checkInitialized()
		if (!isSdkEnabled()) {
			throw IllegalStateException("SDK is not enabled. You need to call setEnableSdk(enable: Boolean) method before")
		}
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, tag, "called setElmDevicesEnabled($enabled)")
		delegate.setElmEnabled(enabled)
	}

	fun isHfRecordingOn(): Boolean {
		// Reads the stored flag through SdkSettings rather than asking the delegate.
		return SdkSettings(context).isHfFeatureEnabled
	}

	@Synchronized
	fun setEnableSdk(enable: Boolean) {
		checkInitialized()
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "called setEnableSdk($enable)")
		// Permissions are checked only when enabling, so disabling still succeeds after
		// permissions have been revoked.
		if (enable) {
			checkGrantedPermissions()
		}
		// The delegate is called only on an actual change, so repeating the current value does
		// nothing except log.
		if (isSdkEnabled() != enable) {
			delegate.setEnableSdk(enable)
		}
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "called isSdkEnabled() return ${isSdkEnabled()}")
	}

	fun isSdkEnabled(): Boolean {
		return delegate.isSdkEnable()
	}

	private fun checkGrantedPermissions() {
		// Fine location is always required; background location and activity recognition are added
		// only when SDK_INT is above P, that is API 29 and later.
		val needToBeGrantedList = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION).apply {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
				add(Manifest.permission.ACTIVITY_RECOGNITION)
			}
		}
		val notGrantedList =
				ContextUtils.checkPermissions(context, *needToBeGrantedList.toTypedArray()).filter { !it.second }
		if (notGrantedList.isNotEmpty()) {
			throw IllegalStateException(StringBuilder("Runtime permissions must be granted: ").apply {
				notGrantedList.forEach {
					this.append(it.first)
					// The element's position picks the separator: two missing permissions A and B
					// give "A, B." with a comma after every entry but the last and a full stop
					// after it.
					if (notGrantedList.lastIndexOf(it) < notGrantedList.size - 1) {
						this.append(", ")
					} else {
						this.append(".")
					}
				}
			}.toString())
		}
	}

	fun isManufactureSettingsNeedToBeShown(): Boolean {
		checkInitialized()
		// This and the next two checks require initialization and then return whatever the
		// delegate reports.
		return delegate.isManufactureSettingsNeedToBeShown()
	}

	fun isAllRequiredPermissionsAndSensorsGranted(): Boolean {
		checkInitialized()
		return delegate.isAllRequiredPermissionsAndSensorsGranted()
	}

	fun isAllRequiredPermissionsGranted(): Boolean {
		checkInitialized()
		return delegate.isAllRequiredPermissionsGranted()
	}

	@Synchronized
	fun isTracking(): Boolean {
		// Has no initialization check; it reaches the lateinit delegate directly.
		return delegate.isTracking()
	}

	@Synchronized
	fun startTracking(): Boolean {
		checkInitialized()
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "called startTracking()")
		val isSdkEnable = isSdkEnabled()
		val isCurrentlyTracking = isTracking()
		// Starts only when the SDK is enabled and not already tracking. Otherwise it logs both
		// flags and returns false, so the result tells whether a start was actually requested.
		if (isSdkEnable && !isCurrentlyTracking) {
			delegate.startTracking()
			return true
		} else {
			SdkLogger.sdkLogger?.warn(
					context,
					ModulesPrefixes.CORE,
					tag,
					"called startTracking() ignored (isSdkEnabled=$isSdkEnable, isCurrentlyTracking=$isCurrentlyTracking)"
			)
		}
		return false
	}

	@Synchronized
	fun stopTracking(): Boolean {
		checkInitialized()
		SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "called stopTracking()")
		val isSdkEnable = isSdkEnabled()
		val isCurrentlyTracking = isTracking()
		// The mirror of startTracking: stops only when the SDK is enabled and a track is running,
		// and returns false otherwise.
		if (isSdkEnable && isCurrentlyTracking) {
			delegate.stopTracking()
			return true
		} else {
			SdkLogger.sdkLogger?.warn(
					context,
					ModulesPrefixes.CORE,
					tag,
					"called stopTracking() ignored (isSdkEnabled=$isSdkEnable, isCurrentlyTracking=$isCurrentlyTracking)"
			)
		}
		return false
	}

	@Synchronized
	fun getTrackStartDate(): Long? {
		// Returns null whenever no track is running, whatever value the delegate still holds.
		if (!isTracking()) return null
		return delegate.trackStartDate
	}

	fun getTracks(
			locale: Locale,
			startDate: String? = null,
			endDate: String? = null,
			offset: Int,
			limit: Int
	): Array<Track> {
		checkInitialized()
		// Offset and limit go to the delegate without range checks; any caching is handled inside
		// getTracksCached.
		return delegate.getTracksCached(locale, startDate, endDate, offset, limit)
	}

	fun getTrackDetails(
			trackId: String,
			locale: Locale
	): TrackDetails {
		checkInitialized()
		return delegate.getTrackDetails(trackId, locale)
	}

	fun getTrackTags(trackId: String): Array<TrackTag> {
		checkInitialized()
		return delegate.getTrackTags(trackId)
	}

	fun addTrackTags(trackId: String, tags: Array<TrackTag>): Array<TrackTag> {
		checkInitialized()
		return delegate.addTrackTags(trackId, tags)
	}

	fun removeTrackTags(trackId: String, tags: Array<TrackTag>): Array<TrackTag> {
		checkInitialized()
		return delegate.removeTrackTags(trackId, tags)
	}

	/**
	 * Returns the server model Track, a different class from the sdk model Track returned by
	 * getTracks, so it is written with its full package name.
	 */
	fun getUnsentTracks(): Array<com.pelnorix.v2.sdk.server.model.Track> {
		checkInitialized()
		return delegate.getUnsentTracks()
	}

	fun getTrackOriginDict(dictionaryLocale: Locale): Array<TrackOriginDictionary> {
		checkInitialized()
		return delegate.getTrackOriginDict(dictionaryLocale)
	}

	fun changeTrackOrigin(trackToken: String, newCode: String): Boolean {
		checkInitialized()
		return delegate.changeTrackOrigin(trackToken, newCode)
	}

	@Deprecated("use getMainStatistics(trackTag: String), will be removed in 2021")
	fun getDashboardInfo(
			trackTag: String? = null
	): DashboardInfo {
		// An alias that forwards the same tag to getMainStatistics, which runs the initialization
		// check.
		return getMainStatistics(trackTag)
	}

	fun getMainStatistics(
			trackTag: String? = null
	): DashboardInfo {
		checkInitialized()
		// getMainStatistics maps to the delegate's getDashboardInfo.
		return delegate.getDashboardInfo(trackTag)
	}

	/**
	 * Each statistics method takes a period and an optional tag and forwards them to its delegate
	 * counterpart after the initialization check; a null tag is passed through.
	 */
	fun getDrivingDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): DrivingDetails {
		checkInitialized()
		return delegate.getDrivingDetailsStatistics(period, trackTag)
	}

	fun getDrivingTimeDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): DrivingTimeDetails {
		checkInitialized()
		return delegate.getDrivingTimeDetailsStatistics(period, trackTag)
	}

	fun getSpeedDetailStatistics(period: StatisticPeriod, trackTag: String? = null): SpeedDetails {
		checkInitialized()
		return delegate.getSpeedDetailsStatistics(period, trackTag)
	}

	fun getMileageDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): MileageDetails {
		checkInitialized()
		return delegate.getMileageDetailsStatistics(period, trackTag)
	}

	fun getPhoneDetailStatistics(period: StatisticPeriod, trackTag: String? = null): PhoneDetails {
		checkInitialized()
		return delegate.getPhoneUsageDetailsStatistics(period, trackTag)
	}

	@Synchronized
	fun registerCallback(listener: TrackingStateListener): Boolean {
		// The callback methods have no initialization check and go straight to the lateinit
		// delegate.
		return delegate.registerCallback(listener)
	}

	@Synchronized
	fun unregisterCallback(listener: TrackingStateListener): Boolean {
		return delegate.unregisterCallback(listener)
	}

	@Synchronized
	fun registerSpeedViolations(
			speedLimitKmH: Float,
			speedLimitTimeoutMs: Long,
			listener: SpeedViolationsListener
	): Boolean {
		// The speed must be at least 1 km/h and the timeout at least 1000 ms; for example 0.5f or
		// 999 throws before anything is registered.
		if (speedLimitKmH < 1) {
			throw IllegalArgumentException("speedLimitKmH($speedLimitKmH) must be >= 1")
		}
		if (speedLimitTimeoutMs < 1000) {
			throw IllegalArgumentException("speedLimitTimeoutMs($speedLimitTimeoutMs) must be >= 1000")
		}
		return delegate.registerSpeedViolationsCallback(listener, speedLimitKmH, speedLimitTimeoutMs)
	}

	@Synchronized
	fun unregisterSpeedViolations(): Boolean {
		return delegate.unregisterSpeedViolationCallback()
	}

	@Synchronized
	fun isSpeedViolationsRegistered(): Boolean {
		return delegate.isSpeedViolationsRegistered()
	}

	@Synchronized
	fun registerSpeedViolationsIntent(intent: Intent) {
		checkInitialized()
		delegate.registerSpeedViolationsIntent(intent)
	}

	@Synchronized
	fun unregisterSpeedViolationsIntent() {
		checkInitialized()
		delegate.unregisterSpeedViolationsIntent()
	}

	fun setSpeedLimit(speedLimitKmH: Float) {
		// Same lower bound as registerSpeedViolations; this setter does not call checkInitialized.
		if (speedLimitKmH < 1) {
			throw IllegalArgumentException("speedLimitKmH($speedLimitKmH) must be >= 1")
		}
		delegate.setSpeedLimit(speedLimitKmH)
	}

	fun setSpeedLimitTimeout(speedLimitTimeoutMs: Long) {
		if (speedLimitTimeoutMs < 1000) {
			// Same 1000 ms minimum as registerSpeedViolations.
			throw IllegalArgumentException("speedLimitTimeoutMs($speedLimitTimeoutMs) must be >= 1000")
		}
		delegate.setSpeedLimitTimeouts(speedLimitTimeoutMs)
	}

	fun getSpeedLimit(): Float {
		return delegate.getSpeedLimit()
	}

	fun getTimeouts(): Long {
		return delegate.getSpeedLimitTimeout()
	}

	internal fun setFrequencySettingsForSensors(
			gpsIntervalInHz: Float,
			gpsFastestIntervalInHz: Float,
			gyroRateInHz: Int,
			accelerometerRateInHz: Int
	) {
		checkInitialized()
		SdkLogger.sdkLogger?.debug(context, ModulesPrefixes.CORE, tag, "called setFrequencySettingsForSensors()")
		// All four rates are passed to the delegate unchanged; no range checks are made here.
		delegate.setFrequencySettingsForSensors(
				gpsIntervalInHz, gpsFastestIntervalInHz, gyroRateInHz, accelerometerRateInHz
		)
	}

	internal fun getFrequencySettingsForSensors(): Triple<Float, Int, Int> {
		// The order and meaning of the Triple's three values come from the delegate.
		return delegate.getFrequencySettingsForSensors()
	}

	private fun checkInitialized() {
		if (!isInitialized) {
			// Thrown by every entry point that calls this before initialize has completed.
			throw IllegalStateException("SDK not initialized. You need to call initialize(Context) method before")
		}
	}

	private fun checkNotNullContext(context: Context) {
		if (context == null) {
			throw IllegalArgumentException("Context must not be null")
		}
	}

	private fun checkSettings(settings: Settings) {
		// Zero is allowed for both accuracy and stopTrackingTimeout; only negative values throw.
		if (settings.accuracy < 0) {
			throw IllegalArgumentException("Settings.accuracy(${settings.accuracy}) must be >= 0")
		}
		if (settings.stopTrackingTimeout < 0) {
			throw IllegalArgumentException("Settings.stopTrackingTimeout(${settings.stopTrackingTimeout}) must be >= 0")
		}
	}

	internal fun resetInitialization() {
		// Delegate callbacks are unregistered only if initialize had completed. The flag and the
		// singleton are then cleared, so the next getInstance and initialize start over, while
		// callers holding this instance see isInitialized return false.
		if (isInitialized) {
			delegate.unregisterCallbacks()
		}
		isInitialized = false
		instance = null
	}

	internal fun getQueue(): SdkHandlerQueue {
		checkInitialized()
		// Hands out the delegate's queue only after the initialization check.
		return delegate.queue
	}

	@Synchronized
	fun getElmManager(): VehicleElmManager? {
		checkInitialized()
		// Returns null when BluetoothUtils reports no adapter, so callers must handle devices
		// without Bluetooth.
		return if (BluetoothUtils.getBluetoothAdapter(context) != null) {
			delegate.vehicleElmManager
		} else {
			null
		}
	}

	@Synchronized
	fun setLocationListener(
			listener: LocationListener? = null
	) {
		checkInitialized()
		// A null listener, the default, is passed to the delegate as is.
		delegate.setLocationListener(listener)
	}

	@Synchronized
	fun getLocationListener(): LocationListener? {
		return delegate.getLocationListener()
	}

	@Synchronized
	fun registerLocationListenerIntent(intent: Intent) {
		checkInitialized()
		// The intent registration methods all check initialization and pass the intent, or the
		// unregister request, to the delegate.
		delegate.registerLocationListenerIntent(intent)
	}

	@Synchronized
	fun unregisterLocationListenerIntent() {
		checkInitialized()
		delegate.unregisterLocationListenerIntent()
	}

	@Synchronized
	fun registerDeprecatedSdkIntent(intent: Intent) {
		checkInitialized()
		delegate.registerDeprecatedSdkIntent(intent)
	}

	@Synchronized
	fun unregisterDeprecatedSdkIntent() {
		checkInitialized()
		delegate.unregisterDeprecatedSdkIntent()
	}
}
