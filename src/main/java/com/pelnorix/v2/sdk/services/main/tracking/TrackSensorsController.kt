/*
 * Streams accelerometer and gyroscope readings to a callback. start registers this object with the
 * SensorManager for both default sensors, with events delivered on a Handler built from the given
 * looper, and stop unregisters them. The running flag guards both calls, so repeating either one
 * does nothing. Each event is reduced to x, y and z, stored as the latest vector for its sensor
 * type, passed to the listener with the other slot, and then both slots are cleared. When isHfOn
 * is set, start first turns the requested rates into sampling periods and logs the sensors'
 * capabilities.
 */
package com.pelnorix.v2.sdk.services.main.tracking

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.google.android.gms.location.LocationListener
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.utils.LoggingHFUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

internal class TrackSensorsController(
    val context: Context,
    looper: Looper,
    val logFileName: String,
    val isHfOn: Boolean,
    private val listener: (accelerometr: VectorEvent?, gyrscope: VectorEvent?, timestampsec: Long) -> Unit
) : SensorEventListener, LocationListener {
    private val TAG = SensorEventListener::class.java.simpleName
    private val handler = Handler(looper)
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensorAcceler = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val sensorGyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    /**
     * Passed unchanged as the samplingPeriodUs argument of registerListener when isHfOn is false,
     * because only the HF branch of start recomputes these periods.
     */
    private var gyroRateInMicrosec = 3
    private var accelerometerRateInMicrosec = 3
    private var timestampLocation: Long? = 0L

    /**
     * Holds the latest vector for its sensor and is reset to null after every listener call, so it
     * only carries data during one onNewValues pass.
     */
    @Volatile
    internal var lastAccelerometerValue: VectorEvent? = null

    @Volatile
    internal var lastGyroscopeValue: VectorEvent? = null

    private var timestampSensor = 0L

    /**
     * Set only by start and stop; onSensorChanged drops every event while it is false.
     */
    internal var running = false
        private set

    override fun onLocationChanged(location: Location?) {

    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (running && sensorEvent != null) {
            val values = sensorEvent.values
            val sensorType = sensorEvent.sensor.type
            onNewValues(values, sensorType)
        }
    }

    /**
     * Needs at least three values, because indexing fewer throws. Since both slots are cleared
     * after each call, the listener usually gets only the vector of the sensor that just fired,
     * with the other argument null.
     */
    internal fun onNewValues(values: FloatArray, sensorType: Int) {
        val x = values[0].toDouble()
        val y = values[1].toDouble()
        val z = values[2].toDouble()
        // The vector's timestamp is whole seconds while the listener gets milliseconds: at 12,345
        // ms the VectorEvent stores 12.0 and the callback receives 12345.
        val sensorTimeStamp = System.currentTimeMillis() / 1000
        timestampSensor = System.currentTimeMillis()

        // Any other sensor type sets neither slot, so the listener is still invoked, normally with
        // both vectors null.
        when (sensorType) {
            Sensor.TYPE_ACCELEROMETER -> lastAccelerometerValue = VectorEvent(x, y, z, sensorTimeStamp.toDouble())
            Sensor.TYPE_GYROSCOPE -> lastGyroscopeValue = VectorEvent(x, y, z, sensorTimeStamp.toDouble())
        }

        // Reads each volatile field once, so the listener gets one fixed pair even if a field
        // changes during the call.
        val frozenAx = lastAccelerometerValue
        val frozenAy = lastGyroscopeValue
        val frozenTimestamp = timestampSensor
        listener.invoke(frozenAx, frozenAy, frozenTimestamp)
        lastAccelerometerValue = null
        lastGyroscopeValue = null
    }

    internal fun start(gyroRateInHz: Int, accelerometerRateInHz: Int) {
        if (isHfOn) {
            // Convert sampling rates in Hz to sampling periods in microseconds
            gyroRateInMicrosec = (1.0f / gyroRateInHz * 1000000).toInt()
            // For example, 200 Hz gives 1 / 200 × 1,000,000 = 5000 microseconds; toInt truncates
            // any fraction.
            accelerometerRateInMicrosec = (1.0f / accelerometerRateInHz * 1000000).toInt()
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, TAG, "HF: gyroRateInMicrosec = $gyroRateInMicrosec, accelerometerRateInMicrosec = $accelerometerRateInMicrosec")

            var maxDelayGyroscope: Int? = null
            var maxDelayAccelerometr: Int? = null
            var highestDirectReportRateLevelGyroscope: Int? = null
            var highestDirectReportRateLevelAccelerometr: Int? = null

            // These two properties are read only on Android O and later. On older versions they
            // stay null and print as "null".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                highestDirectReportRateLevelGyroscope = sensorGyro?.highestDirectReportRateLevel
                highestDirectReportRateLevelAccelerometr = sensorAcceler?.highestDirectReportRateLevel
                maxDelayGyroscope = sensorGyro?.maxDelay
                maxDelayAccelerometr = sensorAcceler?.maxDelay
            }

            // If a sensor is absent, every null argument, including those for the %f fields,
            // prints as "null" instead of throwing.
            var gyroInfo = String.format("Sensor GYRO minDelay=%s microseconds, maxDelay=%s microseconds, highestDirectReportRateLevel=%s, resolution=%.5f, maximumRange=%.4f, power=%.4f, vendor=%s, version=%s",
                sensorGyro?.minDelay, maxDelayGyroscope, highestDirectReportRateLevelGyroscope, sensorGyro?.resolution, sensorGyro?.maximumRange, sensorGyro?.power, sensorGyro?.vendor, sensorGyro?.version)
            val accelerInfo = String.format("Sensor ACCELEROMETER minDelay=%s microseconds, maxDelay=%s microseconds, highestDirectReportRateLevel=%s, resolution=%.5f, maximumRange=%.4f, power=%.4f, vendor=%s, version=%s",
                sensorAcceler?.minDelay, maxDelayAccelerometr, highestDirectReportRateLevelAccelerometr, sensorAcceler?.resolution, sensorAcceler?.maximumRange, sensorAcceler?.power, sensorAcceler?.vendor, sensorAcceler?.version)

            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, TAG, "SensorEventListener: [$gyroInfo]")
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, TAG, "SensorEventListener: [$accelerInfo]")
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, TAG, "SensorEventListener: running $running")
            LoggingHFUtils.write(context, logFileName, "SensorEventListener running $running")

        } else SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, TAG, "HF: gyroRateInMicrosec = $gyroRateInMicrosec, accelerometerRateInMicrosec = $accelerometerRateInMicrosec")

        // A start call while already running only recomputes and logs the periods; the existing
        // registrations keep their earlier rates.
        if (!running) {
            sensorManager.registerListener(this, sensorAcceler, accelerometerRateInMicrosec, handler)
            sensorManager.registerListener(this, sensorGyro, gyroRateInMicrosec, handler)
            running = true
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, TAG, "run()")
            if (isHfOn) LoggingHFUtils.write(context, logFileName, "SensorEventListener run()")
        }
    }

    /**
     * Unregisters both sensors and clears running, so late events are ignored. If the controller
     * is not running, only the HF log lines are written.
     */
    internal fun stop() {
        if (isHfOn) {
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, TAG, "SensorEventListener: running $running")
            LoggingHFUtils.write(context, logFileName, "SensorEventListener running $running")
        }
        if (running) {
            sensorManager.unregisterListener(this, sensorAcceler)
            sensorManager.unregisterListener(this, sensorGyro)
            running = false
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, TAG, "stop()")
            if (isHfOn) LoggingHFUtils.write(context, logFileName, "SensorEventListener stop()")
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
