/*
 * Turns each location fix into a queued track point that carries the most recent accelerometer and
 * gyroscope readings and, when a vehicle adapter is connected, its current data. The sensor
 * callback (invoke) only stores the newest vectors and, in HF mode, writes debug lines.
 * onLocationChanged consumes those vectors, runs them through TrackDataProcessor into a
 * TrackSample, stamps it with track id, token, point number and tick time, and hands it to
 * SdkHandlerQueue. The stored vectors are state shared by both callbacks and are cleared after
 * each fix. registerSdkSettingListener follows construction, and onStop unregisters it and writes
 * the HF summary.
 */
package com.pelnorix.v2.sdk.services.main.tracking.trackrecorder

import android.app.KeyguardManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.PowerManager
import com.google.android.gms.location.LocationListener
import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.model.track.ExtendedOutputModel
import com.pelnorix.v2.sdk.model.track.TrackModelAdapter
import com.pelnorix.v2.sdk.services.main.elm.managers.VehicleElmManager
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.DateUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingHFUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * isHfOn enables writing debug lines to the logFileName file; trackStartTime is read only by
 * onStop to compute the track duration.
 */
class TrackRecorderController(
  val context: Context,
  val token: String?,
  val queue: SdkHandlerQueue,
  val settings: SdkSettings,
  private val logFileName: String,
  private val isHfOn: Boolean,
  private val trackStartTime: Long
) : LocationListener, Function3<VectorEvent?, VectorEvent?, Long, Unit> {

  private val tag: String = TrackRecorderController::class.java.simpleName

  /**
   * Last accepted fix; it stays null until a fix passes the clock check, and all HF sensor logging
   * is skipped before then.
   */
  internal var currentLocation: Location? = null
  internal var currentTime: Long = System.currentTimeMillis()
  /**
   * Wall-clock time of the last onLocationChanged call, which checkSystemTimeChanges compares
   * against; it starts at construction time.
   */
  internal var lastKnownTime: Long = System.currentTimeMillis()
  /**
   * Substituted for a missing sensor reading so onNewDataSet always receives non-null vectors.
   */
  internal val emptyVector = VectorEvent()

  /**
   * incrementAndGet on this counter makes the first sample number 1, then 2, 3 and so on.
   */
  private val countInt = AtomicLong(0)
  /**
   * Random id in 0 until Int.MAX_VALUE, shared by every sample of this controller as uniqueId.
   */
  internal  val trackId = Random().nextInt(Int.MAX_VALUE)

  private val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
  private val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
  /**
   * Written by invoke, then read and cleared by onLocationChanged.
   */
  internal var accVector: VectorEvent? = null
  internal var gyroVector: VectorEvent? = null
  private var sdkSettingsListener: SdkChangeReceiver? = null
  private var elmManager: VehicleElmManager? = null
  private var countAcc: Int = 0
  private var countGyro: Int = 0
  private var countLocation: Int = 0
  private var trackStopTime: Long = 0

  private val isFullSensors = true

  init {
    // Fetched once here; the settings callback can later replace or clear it.
    elmManager = TrackingApi.getInstance().getElmManager()
  }

  override fun invoke(
    accelerometerVector: VectorEvent?,
    gyroscopeVector: VectorEvent?,
    timestamp: Long
  ) {
    // Only the newest pair is kept, so readings between two fixes overwrite each other.
    this.accVector = accelerometerVector
    this.gyroVector = gyroscopeVector

    if (isHfOn) {
      //write raw accelerometer data
      if (this.currentLocation != null) {
        val aV = this.accVector
        if (accelerometerVector?.x != null && aV?.x != null && aV.y != null && aV.z != null) {
          LoggingHFUtils.write(
            context, logFileName,
            "timestamp=$timestamp; x=${aV.x};   y=${aV.y};   z=${aV.z};  location=Optional(<${this.currentLocation?.latitude},${this.currentLocation?.longitude}> +/- ${this.currentLocation?.accuracy}m (speed ${this.currentLocation?.speed} mps / course ${this.currentLocation?.bearing}))"
          )
          countAcc++
        }
        val gV = this.gyroVector

        if (gyroscopeVector != null && gV?.x != null && gV.y != null && gV.z != null) {
          LoggingHFUtils.write(
            context, logFileName,
            "timestamp=$timestamp; gyroX=${gV.x};   gyroY=${gV.y};   gyroZ=${gV.z};  location=Optional(<${this.currentLocation?.latitude},${this.currentLocation?.longitude}> +/- ${this.currentLocation?.accuracy}m (speed ${this.currentLocation?.speed} mps / course ${this.currentLocation?.bearing}))"
          )
          countGyro++
        }
      }
      // Rotation needs the fix's speed and accuracy as well as a full accelerometer vector.
      if (this.currentLocation?.speed != null
        && this.currentLocation?.accuracy != null
        && accelerometerVector?.x != null
        && this.accVector?.x != null
        && this.accVector?.y != null
        && this.accVector?.z != null
      ) {

        val vector = TrackDataProcessor.rotateAxis(
          TrackModelAdapter.toVector(accelerometerVector),
          this.currentLocation!!.latitude, this.currentLocation!!.longitude,
          this.currentLocation!!.speed, this.currentLocation!!.accuracy,
          timestamp
        )
        // A rotated vector with any zero component is not logged.
        if ((vector.x != 0.0 && vector.y != 0.0 && vector.z != 0.0)) {
          LoggingHFUtils.write(
            context, logFileName,
            "timestamp=$timestamp; rotatedX=${vector.x};   rotatedY=${vector.y};   rotatedZ=${vector.z};  location=Optional(<${this.currentLocation?.latitude},${this.currentLocation?.longitude}> +/- ${this.currentLocation?.accuracy}m (speed ${this.currentLocation?.speed} mps / course ${this.currentLocation?.bearing}))"
          )
        }
      }
    }
  }

  /**
   * Synchronized so two fixes are processed one at a time.
   */
  @Synchronized
  override fun onLocationChanged(location: Location) {

    val currTime = System.currentTimeMillis()
    // A fix is dropped when the wall clock is earlier than, or more than four minutes past, the
    // previous call; lastKnownTime still moves to the new time, so the next fix is judged against
    // it.
    if (checkSystemTimeChanges(currTime)) {
      this.lastKnownTime = currTime
      return
    }

    val c = currentLocation
    // Speed handling needs the previous fix, so it is skipped for the first accepted one.
    if (c != null) LocationUtils.proceedSpeed(context, c, location, currTime, tag)
    currentLocation = location
    this.lastKnownTime = currTime
    // The fix is forwarded to the app-level listener and, when an intent is configured, broadcast
    // with the location as an extra.
    TrackingApi.getInstance().getLocationListener()?.onLocationChanged(location)
    val locationListenerIntent = settings.locationListenerIntent
    if (locationListenerIntent != null) {
      locationListenerIntent.putExtra("tracking.intent.key.location", location)
      ContextUtils.sendBroadcast(context, locationListenerIntent)
    }

    if (isHfOn) {
      countLocation++
      //write a marker that onLocationChanged method was triggered
      LoggingHFUtils.write(
        context, logFileName,
        "timestamp=$lastKnownTime; CLLocation = <${this.currentLocation?.latitude},${this.currentLocation?.longitude}> +/- ${this.currentLocation?.accuracy}m (speed ${this.currentLocation?.speed} mps / course ${this.currentLocation?.bearing})"
      )
    }

    // isFullSensors is true here, so the latest readings are used; a vector still null because no
    // sensor callback came since the last fix becomes emptyVector.
    var aV = if (isFullSensors) this.accVector else emptyVector
    var gV = if (isFullSensors) this.gyroVector else emptyVector
    if (aV == null) aV = emptyVector
    if (gV == null) gV = emptyVector
    var elmCurrentData: String? = null
    // Current vehicle data is read before it is cleared and requested again with this fix's speed;
    // any exception is only logged and the sample is still sent.
    if (settings.isElmDeviceConnected)
      try {
        elmCurrentData =
          elmManager?.dataRequestManager?.currentVehicleData
        elmManager?.dataRequestManager?.clearCurrentVehicleData()
        elmManager?.dataRequestManager?.requestVehicleData(
          System.currentTimeMillis(),
          location.speed
        )
      } catch (e: Exception) {
        SdkLogger.sdkLogger?.error(
          context,
          ModulesPrefixes.ELM,
          tag,
          "onLocationChanged getCurrentVehicleData exception = ${e.message}"
        )
      }

    onNewDataSet(location, aV, gV, elmCurrentData)
    // Clearing makes the next fix use only readings that arrive after this one, or emptyVector if
    // none do.
    if (isFullSensors) {
      this.accVector = null
      this.gyroVector = null
    }
    SdkLogger.sdkLogger?.info(
      context, ModulesPrefixes.CORE,
      tag,
      "onLocationChanged: hasAccuracy=" + location.hasAccuracy() +
          ", accuracy=" + location.accuracy +
          ", lat=" + location.latitude +
          ", lon=" + location.longitude +
          ", time=" + location.time +
          ", system time=" + lastKnownTime +
          ", speed=" + location.speed +
          ", timeFormatted = ${DateUtils.convertTimeToServerFormat(location.time)}" +
          ", isELMConnected = ${settings.isElmDeviceConnected}" +
          ", currentElmData = $elmCurrentData"
    )
  }

  /**
   * Builds one track point and queues it; the point number is taken after processing and rises by
   * one per call.
   */
  internal fun onNewDataSet(
    location: Location,
    aV: VectorEvent,
    gV: VectorEvent,
    currentVehicleData: String?
  ) {
    val outModel = proceedData(location, aV, gV)

    val number = countInt.incrementAndGet()
    val modelList = outModel.outputModel
    val aVe = outModel.accVe
    val gVe = outModel.gyroVe

    val sample = createSample(isFullSensors, modelList, aVe, gVe)
    sample.accuracy = location.accuracy
    // isInteractive exists from API 20 (KITKAT_WATCH); older devices fall back to isScreenOn.
    sample.screenOn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
      pm.isInteractive else pm.isScreenOn

    sample.deviceBlocked = km.isKeyguardLocked
    sample.vehicleIndicators = currentVehicleData

    // Tick time is the processing time in whole wall-clock seconds, not the fix's own time; for
    // example, 12,345 ms becomes 12.
    val lastKnownSecondTime = outModel.tickTimestampInSec
    setSampleInfo(
      sample = sample, trackId = trackId.toLong(),
      token = token, pointNumber = number, tickTime = lastKnownSecondTime
    )

    queue.putQueueNewTrackPoint(sample)
  }

  /**
   * Stamps the identity fields onto the sample in place; a null token leaves deviceId null.
   */
  internal fun setSampleInfo(
    sample: TrackSample, trackId: Long,
    token: String? = null, pointNumber: Long,
    tickTime: Long
  ) {
    sample.apply {
      uniqueId = trackId
      deviceId = token
      number = pointNumber
      tickTimestamp = tickTime
    }
  }

  private fun createSample(
    isFullSensors: Boolean,
    outputModel: OutputModel,
    aV: VectorEvent, gV: VectorEvent
  ): TrackSample = TrackDataProcessor.createSample(
    listOf(outputModel),
    isFullSensors, aV, gV
  )

  private fun proceedData(
    location: Location,
    aV: VectorEvent, gV: VectorEvent
  ): ExtendedOutputModel {
    // The location and both vectors go through TrackModelAdapter into TrackDataProcessor; the raw
    // vectors are kept in the result so the sample can include them.
    val inModel = TrackModelAdapter.toInputModel(location, aV, gV)
    val outModel = TrackDataProcessor.proceed(inModel, isFullSensors)
    val tickTimestampInSec = System.currentTimeMillis() / 1000
    return ExtendedOutputModel(tickTimestampInSec, outModel, aV, gV)
  }

  fun registerSdkSettingListener() {
    // Only the flag callback is non-null; when enabled it fetches the manager again from
    // TrackingApi, and when disabled it clears it so the safe calls in onLocationChanged skip
    // every ELM step.
    sdkSettingsListener = SdkChangeReceiver(settings, null, null, null, null,
      null, null, null, null, {
        elmFeautureEnabled ->
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, tag, "elmFeautureEnabled = $elmFeautureEnabled")
        if (elmFeautureEnabled) {
          elmManager = TrackingApi.getInstance().getElmManager()
        } else {
          elmManager = null
        }
      }, null, null)
  }

  private fun unregisterSdkSettingsListener() {
      sdkSettingsListener?.unregisterListeners()
  }

  /**
   * Unregisters the settings callbacks. In HF mode it also appends the processor events (or a
   * no-events line), the sensor and location counts and the track duration to the log file.
   */
  fun onStop() {
    unregisterSdkSettingsListener()
    if (isHfOn) {
      val events = TrackDataProcessor.getEvents()
      SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, tag, "TrackDataProcessor.getEvents() size = ${events?.size}")
      events?.forEach { LoggingHFUtils.write(context, logFileName, it.toString()) }
      if (events == null) LoggingHFUtils.write(context, logFileName, "No events found.")

      trackStopTime = System.currentTimeMillis()
      // Duration in milliseconds since the constructor's trackStartTime.
      val totalDrivingTime = trackStopTime - trackStartTime
      val drivingTimeToSeconds = totalDrivingTime.div(60)
      LoggingHFUtils.write(context, logFileName, "TrackRecorderController countAcc $countAcc")
      LoggingHFUtils.write(context, logFileName, "TrackRecorderController countGyro $countGyro")
      LoggingHFUtils.write(context, logFileName, "TrackRecorderController countLocation $countLocation")
      LoggingHFUtils.write(context, logFileName, "TrackRecorderController track time $totalDrivingTime ms")
      LoggingHFUtils.write(context, logFileName, "TrackRecorderController track each sensor count must be >= $drivingTimeToSeconds")
    }
  }

  /**
   * Compares whole seconds. With lastKnownTime at 1,000,000 ms (1000 s), a call at 999,500 ms (999
   * s) is a backward step, and a call at 1,250,000 ms (1250 s) is 250 s ahead, past the 240 s
   * limit, so both return true. Because lastKnownTime starts at construction, a first fix that
   * arrives more than four minutes later is rejected too.
   */
  private fun checkSystemTimeChanges(currTimeRaw: Long): Boolean {
    val sec = currTimeRaw / 1000L
    val lastKnownTimeSecond = lastKnownTime / 1000L
    return sec < lastKnownTimeSecond || sec - lastKnownTimeSecond > TimeUnit.MINUTES.toSeconds(4)
  }
}
