/*
 * Serialises the SDK's tracking work on one Looper: callers post messages through the putQueue and
 * putUpdateTracker methods, and handleMessage dispatches on the message code. Samples arrive
 * through MSG_NEW_TRACK_POINT, which opens a Track row for each new uniqueId and stores the
 * samples. A stop request marks that track STOPPED, and 500 ms later MSG_PREPARE_TRACK_TO_SEND
 * saves its last points and detected events and clears it. Stopped tracks are uploaded by
 * sendTracks on a second looper, or handed to the SyncManager when offline. The fields
 * currentTrack and startReason carry state between messages, and syncManager is set only between
 * an enable(true) and an enable(false).
 */
package com.pelnorix.v2.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.pelnorix.android.tracking.data.sensors.models.Event
import com.pelnorix.android.tracking.data.sensors.models.PointEnd
import com.pelnorix.android.tracking.data.sensors.models.PointStart
import com.pelnorix.android.tracking.data.sensors.models.RangeValue
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.HeartbeatDao
import com.pelnorix.v2.sdk.model.database.dao.LastKnownPointDao
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackEventsDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.Heartbeat
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.RangeAccuracyDb
import com.pelnorix.v2.sdk.model.database.models.RangeDirectDb
import com.pelnorix.v2.sdk.model.database.models.RangeLateralDb
import com.pelnorix.v2.sdk.model.database.models.RangeSpeedDb
import com.pelnorix.v2.sdk.model.database.models.RangeVerticalDb
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.models.TrackEventDb
import com.pelnorix.v2.sdk.model.database.models.TrackEventStartPointDb
import com.pelnorix.v2.sdk.model.database.models.TrackEventStopPointDb
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.model.request.RealTimeLocationRequest
import com.pelnorix.v2.sdk.server.model.response.HeartbeatResponse
import com.pelnorix.v2.sdk.server.rest.RestApi
import com.pelnorix.v2.sdk.server.rest.TrackingApiException
import com.pelnorix.v2.sdk.services.main.SdkService
import com.pelnorix.v2.sdk.services.main.tracking.trackrecorder.TrackDataProcessor
import com.pelnorix.v2.sdk.services.receivers.KeepSdkAliveReceiver
import com.pelnorix.v2.sdk.sync.SyncManager
import com.pelnorix.v2.sdk.sync.SyncManagerImpl
import com.pelnorix.v2.sdk.utils.AlarmManagerUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.DateUtils
import com.pelnorix.v2.sdk.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LoggingHFUtils
import com.pelnorix.v2.sdk.utils.NetworkUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import com.pelnorix.v2.sdk.utils.model.HeartbeatUtils
import com.pelnorix.v2.sdk.utils.model.TrackUtils
import java.io.IOException

/**
 * Contains queue of actions
 */
@SuppressLint("HandlerLeak")
class SdkHandlerQueue(
    val context: Context,
    looper: Looper,
    val sdkSettings: SdkSettings,
    val database: Database,
    val restApi: RestApi
) : Handler(looper) {

    private val tag = SdkHandlerQueue::class.java.simpleName

    /**
     * Created by registerSyncManager and set back to null by unregisterSyncManager. Every use goes
     * through ?., so the offline fallbacks in MSG_SEND_TRACK and MSG_SEND_LOGS do nothing while it
     * is null.
     */
    private var syncManager: SyncManager? = null
    /**
     * Track that incoming samples are stored under. It is set when a sample with a new uniqueId
     * creates a row, and reset to null at the end of MSG_PREPARE_TRACK_TO_SEND. While it is
     * non-null, MSG_SEND_LOGS does not start a new log.
     */
    private var currentTrack: Track? = null
    /**
     * Separate looper thread used only for track uploads, so the network calls in sendTracks do
     * not hold up the messages of this queue.
     */
    private val lp = HandlerUtils.createLooper("Tracks handler")
    /**
     * Ignores the message contents: every message it receives runs one full sendTracks pass.
     * Because it has a single looper, two passes never run at the same time.
     */
    private val tracksHandler: Handler = object : Handler(lp) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            sendTracks()
        }
    }

    /**
     * Start reason from the latest start message; it is copied onto currentTrack when a stop
     * message arrives. It is not reset after use, so it keeps its value until the next start
     * message that carries a startReason key.
     */
    private var startReason: String? = null


    /**
     * Posted during construction, so TrackDao.closeOpenedTracks runs before any message posted
     * after construction is handled.
     */
    init {
        sendEmptyMessage(MSG_CLOSE_OPENED_TRACKS)
    }


    /**
     * Runs on the looper passed to the constructor. currentTrack and startReason are written only
     * here, so their updates happen on that one thread. A message whose guard fails returns early
     * and is dropped, not retried.
     */
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg == null) return
        when (msg.what) {
            MSG_SAVE_NEW_HEARTBEAT -> {
                SdkLogger.sdkLogger?.info(
                    context,
                    ModulesPrefixes.CORE,
                    tag,
                    "MSG_SAVE_NEW_HEARTBEAT"
                )
                try {
                    // If obj is not a HeartbeatRequest, the cast throws ClassCastException. The
                    // catch below logs it, and nothing is stored.
                    val request: HeartbeatRequest = msg.obj as HeartbeatRequest
                    val json = HeartbeatUtils.toJson(request)

                    //save new heartbeat to database
                    val heartbeat = Heartbeat(json = json)
                    // The heartbeat is kept as JSON. MSG_SEND_HEARTBEATS turns it back into a
                    // request and deletes the row once it has been sent.
                    HeartbeatDao(database).also {
                        it.insert(heartbeat)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    SdkLogger.sdkLogger?.error(
                        context,
                        ModulesPrefixes.CORE,
                        tag,
                        "Saving new heartbeat error: ${e.message}, ${e.cause}"
                    )
                }
            }
            MSG_ENABLE_SDK -> {
                // obj carries the enable flag posted by putQueueEnableSdk.
                val value = msg.obj as Boolean
                SdkLogger.sdkLogger?.info(
                    context,
                    ModulesPrefixes.CORE,
                    tag,
                    "MSG_ENABLE_SDK($value)"
                )
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "closeOpenedTracks()")
                // Runs for both true and false, before the service, the keep-alive alarm and the
                // sync manager are switched.
                closeOpenedTracks()
                // true starts the service, the keep-alive alarm and the sync manager. false stops
                // the same three in the same order.
                if (value) {
                    startSdkService()

                    registerKeepAliveEvents()

                    registerSyncManager()
                } else {
                    stopSdkService()
                    unregisterKeepAliveEvents()

                    unregisterSyncManager()
                }
            }
            MSG_REAL_TIME_LOCATION -> {
                //check token
                val deviceId = sdkSettings.deviceId
                // isNullOrEmpty also smart-casts deviceId to a non-null String, which
                // sendRealTimeLocation receives as its first argument.
                if (deviceId.isNullOrEmpty()) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.RTD,
                        tag,
                        "MSG_REAL_TIME_LOCATION ignored, token is empty(token=${deviceId})"
                    )
                    return
                }

                //check enable
                val enabled = sdkSettings.isSdkEnable
                if (!enabled) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.RTD,
                        tag,
                        "MSG_REAL_TIME_LOCATION ignored, (isSdkEnable=${enabled})"
                    )
                    return
                }

                SdkLogger.sdkLogger?.info(
                    context,
                    ModulesPrefixes.RTD,
                    tag,
                    "MSG_REAL_TIME_LOCATION"
                )

                // The location is sent at once and never stored, so a message dropped by the
                // guards above is lost.
                val request: RealTimeLocationRequest = msg.obj as RealTimeLocationRequest
                restApi.sendRealTimeLocation(deviceId, request)
            }
            MSG_START_TRACKER -> {

                //check enable
                val enabled = sdkSettings.isSdkEnable
                // While the SDK is disabled, start and stop requests are both dropped, so
                // currentTrack is not marked stopped either.
                if (!enabled) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE,
                        tag,
                        "MSG_START_TRACKER ignored, sdkEnable=${enabled}"
                    )
                    return
                }


                // obj is the start flag. forceAction stays null when the bundle lacks it, so
                // updateTrackerService can receive three states: null, true or false.
                val start: Boolean = msg.obj as Boolean
                val data = msg.data
                var forceUpdate: Boolean? = null
                if (data != null && data.containsKey("forceAction")) {
                    val fUpdate = data.getBoolean("forceAction")
                    forceUpdate = fUpdate
                }

                SdkLogger.sdkLogger?.info(
                    context,
                    ModulesPrefixes.CORE,
                    tag,
                    "MSG_START_TRACKER(start=$start)"
                )
                if (start) {
                    startTracker(forceUpdate)

                    // putUpdateTracker always puts startReason, with NotDefined as its default, so
                    // each start posted through it replaces the remembered reason. The getString
                    // default applies only when the key holds null.
                    if (data != null && data.containsKey("startReason")) {
                        val startReason = data.getString("startReason", "NotDefined")
                        this.startReason = startReason
                    }

                } else {
                    stopTracker(forceUpdate)

                    //mark current created track as stopped (prepare to send it)
                    currentTrack?.apply {
                        // Changes only the object in memory. The database row is written by
                        // TrackDao.update in MSG_PREPARE_TRACK_TO_SEND.
                        state = TrackTable.STATE.STOPPED.value
                        this.startReason = this@SdkHandlerQueue.startReason
                            ?: "NotDefined"

                        // stopReason is read at the end of MSG_PREPARE_TRACK_TO_SEND to decide
                        // whether the tracker is started again.
                        if (data != null && data.containsKey("stopReason")) {
                            stopReason = data.getString("stopReason", "NotDefined")
                        }

                        putQueuePrepareTrackToSend()
                    }
                }
            }
            MSG_NEW_TRACK_POINT -> {
                //check enable
                val enabled = sdkSettings.isSdkEnable
                // While the SDK is disabled, samples are dropped and not buffered.
                if (!enabled) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE,
                        tag,
                        "MSG_NEW_TRACK_POINT ignored, sdkEnable=${enabled}"
                    )
                    return
                }
                // A new track starts when the sample's uniqueId changes, not when a start message
                // arrives.
                val point: TrackSample = msg.obj as TrackSample
                // When currentTrack is null, the left side of the comparison is null and never
                // equals the Long, so the first sample after a prepare or at startup always opens
                // a track. Example: a current trackId of 41 and a sample uniqueId of 42 create a
                // Track with trackId 42, while the row for 41 stays in the database.
                try {
                    //start new track for a new uniqueId
                    if (currentTrack?.trackId?.toLong() != point.uniqueId) {
                        // trackId holds the sample key, while id, set below, is the database row
                        // id. Samples and event tables are looked up by trackId; last known points
                        // are written with id.
                        val track = Track(
                            trackId = point.uniqueId.toInt(),
                            startDate = System.currentTimeMillis()
                        )
                        // insert returns a pair of a success flag and a row id. The track becomes
                        // current only when both are good; otherwise currentTrack keeps its
                        // previous value, which may be null.
                        val result = TrackDao(database).insert(track)
                        val inserted = result.first
                        val id = result.second
                        if (inserted && id != null) {
                            SdkLogger.sdkLogger?.info(
                                context,
                                ModulesPrefixes.CORE,
                                tag,
                                "MSG_NEW_TRACK_POINT, new track created, trackId=${track.trackId}"
                            )
                            track.id = id.toInt()
                            currentTrack = track
                        } else {
                            SdkLogger.sdkLogger?.fatal(
                                context,
                                ModulesPrefixes.CORE,
                                tag,
                                "ERROR, track not created, result(inserted=$inserted,id=$id), track=$track"
                            )
                        }
                    }

                    //save new point into current trip
                    if (currentTrack != null) {
                        // currentTrack only decides whether the sample is stored; insertSample
                        // receives just the sample itself.
                        val result = TrackSamplesDao(database).insertSample(point)
                        SdkLogger.sdkLogger?.info(
                            context,
                            ModulesPrefixes.CORE,
                            tag,
                            "Save point to database: $result"
                        )
                    } else {
                        SdkLogger.sdkLogger?.warn(
                            context,
                            ModulesPrefixes.CORE,
                            tag,
                            "ERROR, point ignores, trip is empty"
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    SdkLogger.sdkLogger?.fatal(
                        context,
                        ModulesPrefixes.CORE,
                        tag,
                        "MSG_NEW_TRACK_POINT, error: ${e.message}, ${e.cause}"
                    )
                }
            }
            MSG_SEND_TRACK -> {
                // Offline, the upload is handed to syncManager. If the SDK has not been enabled,
                // syncManager is null and the request is dropped.
                if (!NetworkUtils.hasNetworkConnection(context)) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "MSG_SEND_TRACK skipped, no network connection, create work"
                    )
                    syncManager?.sendTracks()
                    return
                }

                // Passes the work to the tracks looper, where sendTracks reads the stopped tracks
                // from the database itself.
                tracksHandler.sendEmptyMessage(0)
            }
            MSG_CLOSE_OPENED_TRACKS -> {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "MSG_CLOSE_OPENED_TRACKS")
                closeOpenedTracks()
            }
            MSG_SEND_LOGS -> {
                // forceAction comes only from the bundle. putQueueSendLogs sets it to true unless
                // its caller passes null or false.
                val data = msg.data
                var forceAction = false
                if (data != null && data.containsKey("forceAction")) {
                    val forceAct = data.getBoolean("forceAction")
                    forceAction = forceAct
                    Log.w(tag, "MSG_SEND_LOGS forceSend")
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "MSG_SEND_LOGS forceSend"
                    )
                }
                // A forced request skips the logging setting, so stopLogging can still push the
                // final logs after disabling the logger. Example: with isLoggingEnable false, a
                // message without forceAction returns here, while one with forceAction true
                // continues.
                if (!sdkSettings.isLoggingEnable && !forceAction) {
                    return
                }
                SdkLogger.sdkLogger?.info(
                    context,
                    ModulesPrefixes.CORE_API,
                    tag,
                    "MSG_SEND_LOGS"
                )
                if (!NetworkUtils.hasNetworkConnection(context)) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "MSG_SEND_LOGS skipped, no connection, create work"
                    )
                    // Offline, a new log is started only when no track is active, and the upload
                    // is then delegated to syncManager.
                    if (currentTrack == null) {
                        SdkLogger.sdkLogger?.startNewLog(context)
                    }
                    syncManager?.sendLogs()
                    return
                }

                //check deviceId for sending logs
                var deviceId: String? = null
                // A deviceId in the bundle takes precedence over the stored one. putQueueSendLogs
                // adds it only when forceAction is non-null.
                if (data != null && data.containsKey("deviceId")) {
                    val devId = data.getString("deviceId")
                    deviceId = devId
                    Log.w(tag, "MSG_SEND_LOGS deviceId present")
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "MSG_SEND_LOGS forceSend"
                    )
                } else {
                    deviceId = sdkSettings.deviceId
                }
                if (deviceId.isNullOrEmpty()) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "MSG_SEND_LOGS skipped, device id is empty"
                    )
                    return
                }

                SdkLogger.sdkLogger?.info(
                    context,
                    ModulesPrefixes.CORE_API,
                    tag,
                    "sending logs..."
                )
                try {

                    //don't start a new log while a track is active
                    if (currentTrack == null) {
                        SdkLogger.sdkLogger?.startNewLog(context)
                    } else {
                        SdkLogger.sdkLogger?.info(
                            context,
                            ModulesPrefixes.CORE_API,
                            tag,
                            "MSG_SEND_LOGS, skip active log, currentTrack != null"
                        )
                    }

                    //send logs
                    SdkLogger.sdkLogger?.sendLogFiles(context, deviceId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    SdkLogger.sdkLogger?.error(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "sending logs exception: message=${e.message}, cause=${e.cause}"
                    )
                }
            }
            MSG_SEND_HEARTBEATS -> {
                //check connection
                if (!NetworkUtils.hasNetworkConnection(context)) {
                    SdkLogger.sdkLogger?.warn(
                        context,
                        ModulesPrefixes.CORE,
                        tag,
                        "MSG_SEND_HEARTBEATS skipped, no network connection"
                    )
                    // Heartbeats stay stored until a run with a connection sends them. Unlike
                    // tracks and logs, nothing is handed to syncManager here.
                    return
                }

                SdkLogger.sdkLogger?.info(
                    context,
                    ModulesPrefixes.CORE,
                    tag,
                    "MSG_SEND_HEARTBEATS"
                )
                try {
                    // obj is the token given to putQueueSendHeartbeats, and it is used for every
                    // request in the loop.
                    val token: String = msg.obj as String
                    val heartbeatDao = HeartbeatDao(database)
                    // Each stored heartbeat is sent in turn. A row is deleted only after both its
                    // send and the settings transaction have returned, so a failure before that
                    // keeps it for the next MSG_SEND_HEARTBEATS.
                    val list = heartbeatDao.select()
                    // An IOException ends the loop: heartbeats handled earlier are already
                    // deleted, while the failing one and the rest stay stored. Any other error
                    // reaches the outer catch, with the same effect on the rows.
                    try {
                        for (heartbeat in list) {
                            val request = HeartbeatUtils.toRequest(heartbeat.json)
                            // The response feeds the settings transaction below, which is built
                            // from the response, this handler, the token and heartbeatDao.
                            val response: HeartbeatResponse = restApi.sendHeartbeats(token, request)

                            //update device settings
                            sdkSettings.executeTransaction(
                                SdkHandlerQueueHandleMessageInlinedForEachLambda1(response, this, token, heartbeatDao)
                            )

                            //delete sent heartbeat
                            heartbeatDao.delete(heartbeat.id)
                        }
                    } catch (e: IOException) {
                        SdkLogger.sdkLogger?.error(
                            context,
                            ModulesPrefixes.CORE,
                            tag,
                            "Heartbeats not sent, IO exception"
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    SdkLogger.sdkLogger?.error(
                        context,
                        ModulesPrefixes.CORE,
                        tag,
                        "Error sending heartbeats: ${e.message}, ${e.cause}"
                    )
                }
            }
            MSG_PREPARE_TRACK_TO_SEND -> {
                // Captured before currentTrack is cleared below, so the stop reason can still be
                // checked at the end of this message.
                val preparedTrack = currentTrack
                preparedTrack?.let { track ->
                    //insert
                    val newSamples = TrackSamplesDao(database).selectSamplesByTrackId(track.trackId)
                        .takeLast(10)
                    // The last 10 samples of the track are kept as last known points, all of them
                    // if there are fewer, linked to the row id. sendTracks reads them back through
                    // findNearestLeftTrackId for a later track. Timestamps are multiplied by 1000
                    // before formatting; for example, 125 becomes 125000.
                    LastKnownPointDao(database).createPoints(newSamples.map {
                        LastKnownPoint(
                            trackId = track.id,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            accuracy = it.accuracy,
                            pointOrigin = "Track",
                            pointDate = DateUtils.convertTimeToServerFormat(it.timestamp * 1000)
                        )
                    }.toTypedArray())

                    //update
                    val updated = TrackDao(database).update(track)
                    // update saves the STOPPED state and both reasons set in MSG_START_TRACKER. A
                    // failure is only logged, and the rest of the preparation still runs.
                    if (!updated) {
                        SdkLogger.sdkLogger?.error(
                            context,
                            ModulesPrefixes.CORE,
                            tag,
                            "update track failed $track"
                        )
                    }


                    //store detected events of the track
                    val eventsDao = TrackEventsDao(database)
                    // Eight lists, one per table. Each row repeats trackId, event type and
                    // timeStart, and sendTracks uses these three together as the key to join the
                    // rows back into one Event.
                    val eventsForStorage = mutableListOf<TrackEventDb>()
                    val eventsForStoragePointStart = mutableListOf<TrackEventStartPointDb>()
                    val eventsForStoragePointEnd = mutableListOf<TrackEventStopPointDb>()
                    val eventsForStorageRangeDirect = mutableListOf<RangeDirectDb>()
                    val eventsForStorageRangeLateral = mutableListOf<RangeLateralDb>()
                    val eventsForStorageRangeVertical = mutableListOf<RangeVerticalDb>()
                    val eventsForStorageRangeAccuracy = mutableListOf<RangeAccuracyDb>()
                    val eventsForStorageRangeSpeed = mutableListOf<RangeSpeedDb>()
                    // If getEvents returns null, the loop is skipped and the eight inserts below
                    // run with empty arrays.
                    val events = TrackDataProcessor.getEvents()

                    SdkLogger.sdkLogger?.debug(
                        context,
                        ModulesPrefixes.HF,
                        tag,
                        "events size from JNI = ${events?.size}"
                    )
                    SdkLogger.sdkLogger?.info(
                        context,
                        ModulesPrefixes.HF,
                        tag,
                        "TrackDataProcessor.getEvents() size = ${events?.size}"
                    )
                    // Each event adds exactly one row to each of the eight lists, so all the lists
                    // end up the same size.
                    events?.forEach { event ->

                        eventsForStorage.add(
                            TrackEventDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.duration,
                                event.pureDuration,
                                event.speedStart,
                                event.speedStop,
                                event.speedMedian,
                                event.prevEventSpeed,
                                event.accelerationDirect,
                                event.accelerationLateral,
                                event.accelerationVertical,
                                event.accelerationDirectEnd,
                                event.accelerationLateralEnd,
                                event.accelerationVerticalEnd
                            )
                        )
                        eventsForStoragePointStart.add(
                            TrackEventStartPointDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.pointStart!!.latitude,
                                event.pointStart!!.longitude
                            )
                        )
                        eventsForStoragePointEnd.add(
                            TrackEventStopPointDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.pointEnd!!.latitude,
                                event.pointEnd!!.longitude
                            )
                        )
                        eventsForStorageRangeDirect.add(
                            RangeDirectDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.rangeDirect!!.max,
                                event.rangeDirect!!.quantile_95,
                                event.rangeDirect!!.median,
                                event.rangeDirect!!.quantile_05,
                                event.rangeDirect!!.min
                            )
                        )
                        eventsForStorageRangeLateral.add(
                            RangeLateralDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.rangeLateral!!.max,
                                event.rangeLateral!!.quantile_95,
                                event.rangeLateral!!.median,
                                event.rangeLateral!!.quantile_05,
                                event.rangeLateral!!.min
                            )
                        )
                        eventsForStorageRangeVertical.add(
                            RangeVerticalDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.rangeVertical!!.max,
                                event.rangeVertical!!.quantile_95,
                                event.rangeVertical!!.median,
                                event.rangeVertical!!.quantile_05,
                                event.rangeVertical!!.min
                            )
                        )
                        eventsForStorageRangeAccuracy.add(
                            RangeAccuracyDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.rangeAccuracy!!.max,
                                event.rangeAccuracy!!.quantile_95,
                                event.rangeAccuracy!!.median,
                                event.rangeAccuracy!!.quantile_05,
                                event.rangeAccuracy!!.min
                            )
                        )

                        eventsForStorageRangeSpeed.add(
                            RangeSpeedDb(
                                0,
                                currentTrack!!.trackId.toLong(),
                                event.type ?: "",
                                event.timeStart,
                                event.rangeSpeed!!.max,
                                event.rangeSpeed!!.quantile_95,
                                event.rangeSpeed!!.median,
                                event.rangeSpeed!!.quantile_05,
                                event.rangeSpeed!!.min
                            )
                        )
                    }

                    // The eight tables are all filled before clearEvents runs, so the processor's
                    // events are cleared only after they have been handed to the DAO.
                    eventsDao.createEvents(eventsForStorage.toTypedArray())
                    eventsDao.createStartPoints(eventsForStoragePointStart.toTypedArray())
                    eventsDao.createEndPoints(eventsForStoragePointEnd.toTypedArray())
                    eventsDao.createRangeDirects(eventsForStorageRangeDirect.toTypedArray())
                    eventsDao.createRangeLaterals(eventsForStorageRangeLateral.toTypedArray())
                    eventsDao.createRangeVerticals(eventsForStorageRangeVertical.toTypedArray())
                    eventsDao.createRangeAccuracy(eventsForStorageRangeAccuracy.toTypedArray())
                    eventsDao.createRangeSpeed(eventsForStorageRangeSpeed.toTypedArray())

                    // Clearing together with resetting currentTrack means the next sample with a
                    // new uniqueId starts a fresh track.
                    TrackDataProcessor.clearEvents()

                    //clear current track
                    currentTrack = null
                }

                //start sending (if has netWorkConnection)
                putQueueSendLogs()
                // Runs even when no track was prepared. The log request queued just before uses
                // the default forceAction of true, so it ignores isLoggingEnable.
                putQueueSendTracks()

                //lunch tracker again with new tickTimestamp cause of STOP reason -> TickTimestampError
                if (preparedTrack?.stopReason == StopReasons.TickTimestampError.value) {
                    // Example: a track stopped with TickTimestampError queues a forced start with
                    // reason StartAfterTickTimestampError right behind the log and track send
                    // requests.
                    val reason = StartReasons.StartAfterTickTimestampError.value
                    putUpdateTracker(true, true, reason)
                }

                //lunch tracker again with new tickTimestamp cause of STOP reason -> ElmDeviceDisconnected
                if (preparedTrack?.stopReason == StopReasons.ElmDeviceDisconnected.value) {
                    // Same restart path for an ElmDeviceDisconnected stop, with its own start
                    // reason.
                    val reason = StartReasons.RestartElmDeviceDisconnected.value
                    putUpdateTracker(true, true, reason)
                }
            }
            else -> SdkLogger.sdkLogger?.error(
                context,
                ModulesPrefixes.CORE,
                tag,
                "Error, unknown message 'what'==${msg.what}"
            )
        }
    }

    /**
     * Schedules the keep-alive receiver every REINIT_SDK_FREQ_IN_MILLIS. unregisterKeepAliveEvents
     * cancels using a PendingIntent built by the same call.
     */
    internal fun registerKeepAliveEvents() {
        AlarmManagerUtils.reinitAlarmEvents(
            context,
            ContextUtils.createPendingIntent(context, KeepSdkAliveReceiver::class.java),
            SdkSettings.REINIT_SDK_FREQ_IN_MILLIS
        )
    }

    internal fun unregisterKeepAliveEvents() {
        AlarmManagerUtils.cancelEvents(
            context,
            ContextUtils.createPendingIntent(context, KeepSdkAliveReceiver::class.java)
        )
    }

    /**
     * Creates a new SyncManagerImpl each time, then applies the current logging setting, which
     * either schedules log work or cancels it.
     */
    private fun registerSyncManager() {
        syncManager = SyncManagerImpl(context)

        if (sdkSettings.isLoggingEnable) {
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.SYNC_MANAGER,
                tag,
                "registerSyncManager, logging enabled"
            )
            startLogging()
        } else {
            stopLogging()
        }
    }

    /**
     * Cancels all work scheduled through the manager before dropping the reference; after that,
     * the offline fallbacks do nothing.
     */
    private fun unregisterSyncManager() {
        syncManager?.cancelAllWorks()
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.SYNC_MANAGER,
            tag,
            "unregisterSyncManager, cancelAllWorks"
        )
        syncManager = null
    }

    /**
     * Also public. If syncManager is null, only the logger is enabled and an immediate send is
     * queued.
     */
    fun startLogging() {
        SdkLogger.sdkLogger?.enableLogger(true)
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.SYNC_MANAGER,
            tag,
            "startLogging, set all log works"
        )

        syncManager?.also {
            it.sendLogsPeriodically()
        }
        putQueueSendLogs()
    }

    /**
     * Cancels both log work tags, disables the logger and then queues a forced send, which
     * MSG_SEND_LOGS accepts even though logging is off.
     */
    fun stopLogging() {
        syncManager?.also {
            val logPeriodTag = "com.pelnorix.v2.sdk.sync.workers.upload.logs.period"
            it.cancelWorkByTag(logPeriodTag)

            val logTag = "com.pelnorix.v2.sdk.sync.workers.upload.logs"
            it.cancelWorkByTag(logTag)
        }
        SdkLogger.sdkLogger?.warn(
            context,
            ModulesPrefixes.SYNC_MANAGER,
            tag,
            "stopLogging, cancel all log works, try to send last logs..."
        )
        SdkLogger.sdkLogger?.enableLogger(false)

        //send all logs
        putQueueSendLogs(true)
    }

    /**
     * Inside this class it runs on the queue's looper, from MSG_CLOSE_OPENED_TRACKS and
     * MSG_ENABLE_SDK.
     */
    fun closeOpenedTracks() {
        TrackDao(database).also {
            it.closeOpenedTracks()
        }
    }

    /**
     * Sends all stopped tracks to server
     */
    internal fun sendTracks() {
        //check device id
        val deviceId = sdkSettings.deviceId
        // Runs on the tracks looper through tracksHandler. deviceId is passed to
        // restApi.sendTrack, so nothing is uploaded until one is stored.
        if (deviceId.isNullOrEmpty()) {
            SdkLogger.sdkLogger?.warn(
                context,
                ModulesPrefixes.CORE_API,
                tag,
                "MSG_SEND_TRACK ignored, token=${deviceId}"
            )
            return
        }

        //check enable
        val enabled = sdkSettings.isSdkEnable
        if (!enabled) {
            SdkLogger.sdkLogger?.warn(
                context,
                ModulesPrefixes.CORE_API,
                tag,
                "MSG_SEND_TRACK ignored, sdkEnable=${enabled}"
            )
            return
        }

        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.CORE_API,
            tag,
            "sendTracks()"
        )
        // Only TrackingApiException is caught per track. Any other error leaves the loop for the
        // outer catch, and tracks not yet handled wait for the next pass.
        try {
            val trackDao = TrackDao(database)
            val samplesDao = TrackSamplesDao(database)
            val eventsDao = TrackEventsDao(database)
            // Builds a log line; for tracks 5 and 6 in state 2 it reads id=5, status=2, id=6,
            // status=2.
            val tracksForSend = trackDao.selectStoppedTracks()
            var req = ""
            tracksForSend.forEachIndexed { index, track ->
                req += "${if (index == 0) "" else ", "}id=${track.trackId}, status=${track.state}"
            }
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.CORE_API,
                tag,
                "Tracks to send [$req]"
            )
            tracksForSend.forEachIndexed { _, track ->
                try {
                    val samples = samplesDao.selectSamplesByTrackId(track.trackId)
                    // The track found from this one's startDate supplies the last known points
                    // saved when that track was prepared. If no track is found, an empty array is
                    // sent.
                    val nearestTrackId = trackDao.findNearestLeftTrackId(track.startDate)
                    val lastPoints = if (nearestTrackId != null) {
                        LastKnownPointDao(database).selectForTrackId(nearestTrackId)
                    } else {
                        arrayOf()
                    }

                    //restore events of the track from database
                    val eventsForStorage = mutableListOf<Event>()
                    val eventsFromDb = eventsDao.selectEventsForTrackId(track.trackId)

                    SdkLogger.sdkLogger?.debug(
                        context,
                        ModulesPrefixes.HF,
                        tag,
                        "events size from DB = ${eventsFromDb.size}"
                    )

                    // For each event row, the matching detail rows are looked up by trackId, type
                    // and timeStart, and only the first match from each table is used.
                    eventsFromDb.forEach { _event ->
                        val pointStart = eventsDao.selectStartPointsForTrackId(track.trackId, _event.type, _event.timeStart)
                        val pointEnd = eventsDao.selectEndPointsForTrackId(track.trackId, _event.type, _event.timeStart)
                        val rangeDirect = eventsDao.selectRangeDirectForTrackId(track.trackId, _event.type, _event.timeStart)
                        val rangeLateral = eventsDao.selectRangeLateralForTrackId(track.trackId, _event.type, _event.timeStart)
                        val rangeVertical = eventsDao.selectRangeVerticalForTrackId(track.trackId, _event.type, _event.timeStart)
                        val rangeAccuracy = eventsDao.selectRangeAccuracyForTrackId(track.trackId, _event.type, _event.timeStart)
                        val rangeSpeed = eventsDao.selectRangeSpeedForTrackId(track.trackId, _event.type, _event.timeStart)

                        eventsForStorage.add(
                            Event(
                                _event.type,
                                _event.timeStart,
                                _event.duration,
                                _event.pureDuration,
                                _event.speedStart,
                                _event.speedStop,
                                _event.speedMedian,
                                _event.prevEventSpeed,
                                _event.accelerationDirect,
                                _event.accelerationLateral,
                                _event.accelerationVertical,
                                _event.accelerationDirectEnd,
                                _event.accelerationLateralEnd,
                                _event.accelerationVerticalEnd,
                                PointStart(pointStart.first().latitude, pointStart.first().longitude),
                                PointEnd(pointEnd.first().latitude, pointEnd.first().longitude),
                                RangeValue(rangeDirect.first().max,
                                    rangeDirect.first().quantile_95,
                                    rangeDirect.first().median,
                                    rangeDirect.first().quantile_05,
                                    rangeDirect.first().min
                                ),
                                RangeValue(rangeLateral.first().max,
                                    rangeLateral.first().quantile_95,
                                    rangeLateral.first().median,
                                    rangeLateral.first().quantile_05,
                                    rangeLateral.first().min
                                ),
                                RangeValue(rangeVertical.first().max,
                                    rangeVertical.first().quantile_95,
                                    rangeVertical.first().median,
                                    rangeVertical.first().quantile_05,
                                    rangeVertical.first().min
                                ),
                                RangeValue(rangeAccuracy.first().max,
                                    rangeAccuracy.first().quantile_95,
                                    rangeAccuracy.first().median,
                                    rangeAccuracy.first().quantile_05,
                                    rangeAccuracy.first().min
                                ),
                                RangeValue(rangeSpeed.first().max,
                                    rangeSpeed.first().quantile_95,
                                    rangeSpeed.first().median,
                                    rangeSpeed.first().quantile_05,
                                    rangeSpeed.first().min
                                ),
                            )
                        )
                    }

                    SdkLogger.sdkLogger?.debug(
                        context,
                        ModulesPrefixes.HF,
                        tag,
                        "events size to server = ${eventsForStorage.size}"
                    )

                    //write events to file
                    eventsForStorage.forEach() {
                        // Every event of the track is written under one name built from trackId
                        // and the first event's timeStart; for example, trackId 7 and timeStart
                        // 1200 give 7_1200. The [0] index is reached only when the list has
                        // elements.
                        LoggingHFUtils.write(context,"${track.trackId}_${eventsForStorage[0].timeStart}", it.toString())
                    }

                    // These dates are used only in the log line; an empty sample list leaves both
                    // as no data.
                    var startDate = "no data"
                    var stopDate = "no data"
                    if (samples.firstOrNull() != null) {
                        startDate =
                            DateUtils.convertTimeToServerFormat(samples.first().timestamp * 1000)
                    }
                    if (samples.lastOrNull() != null) {
                        stopDate =
                            DateUtils.convertTimeToServerFormat(samples.last().timestamp * 1000)
                    }
                    SdkLogger.sdkLogger?.info(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "Sending track, " +
                                "trackId=${track.trackId}, " +
                                "startReason=${track.startReason}, " +
                                "stopReason=${track.stopReason}, " +
                                "startDate=$startDate, " +
                                "endDate=$stopDate, " +
                                "points count=${samples.size}"
                    )
                    // The request body bundles the samples, the last known points, both reasons
                    // and the rebuilt events.
                    val zipRequestBody = TrackUtils.createTrackZipRequestBody(
                        context,
                        samples,
                        lastPoints,
                        track.startReason,
                        track.stopReason,
                        eventsForStorage)
                    val result = restApi.sendTrack(deviceId, zipRequestBody)

                    // A null result leaves the track and its rows untouched, so the next pass
                    // handles it again.
                    if (result == null) {
                        SdkLogger.sdkLogger?.warn(
                            context,
                            ModulesPrefixes.CORE_API,
                            tag,
                            "result==null"
                        )
                        return@forEachIndexed
                    }
                    SdkLogger.sdkLogger?.info(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "track sent, trackId=${track.trackId}, result=${result}"
                    )
                    if (result.message != null){
                        SdkLogger.sdkLogger?.warn(
                            context,
                            ModulesPrefixes.CORE_API,
                            tag,
                            "sendTracks message: ${null}"
                        )
                    }

                    //mark sent
                    trackDao.closeTrackById(track.id)

                    //delete samples from database
                    samplesDao.deleteSamples(track.trackId)
                    // After a successful send, the track is closed and its samples and all eight
                    // kinds of event rows are deleted by trackId.
                    eventsDao.deleteEvents(track.trackId.toLong())
                    eventsDao.deleteEventsStartPoints(track.trackId)
                    eventsDao.deleteEventsEndPoints(track.trackId)
                    eventsDao.deleteRangeDirects(track.trackId)
                    eventsDao.deleteRangeLaterals(track.trackId)
                    eventsDao.deleteRangeVerticals(track.trackId)
                    eventsDao.deleteRangeAccuracy(track.trackId)
                    eventsDao.deleteRangeSpeed(track.trackId)
                } catch (e: TrackingApiException) {
                    SdkLogger.sdkLogger?.error(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "sending track error: ${e.httpCode}, ${e.message}, ${e.cause}"
                    )
                    e.printStackTrace()
                    // Only HTTP 400 marks the track failed. Any other API error leaves its state
                    // unchanged, so a later pass sees it again.
                    if (e.httpCode == 400) {
                        SdkLogger.sdkLogger?.error(
                            context,
                            ModulesPrefixes.CORE_API,
                            tag,
                            "track marked as \"failed: don't send again\""
                        )
                        //mark failed (don't send again)
                        trackDao.failTrackById(track.id)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            SdkLogger.sdkLogger?.error(
                context,
                ModulesPrefixes.CORE_API,
                tag,
                "sendTracks() error: message=${e.message}, cause=${e.cause}"
            )
        }
    }

    private fun startSdkService() {
        ContextUtils.startService(context, SdkService::class.java)
    }

    private fun stopSdkService() {
        ContextUtils.stopService(context, SdkService::class.java)
    }

    /**
     * forceUpdate is passed through unchanged, including null.
     */
    private fun startTracker(forceUpdate: Boolean? = null) {
        SdkService.updateTrackerService(context, true, forceUpdate)
    }

    private fun stopTracker(forceUpdate: Boolean? = null) {
        SdkService.updateTrackerService(context, false, forceUpdate)
    }

    /**
     * Each put method only posts a message. The work happens later in handleMessage on this
     * handler's looper, in the order the messages were posted.
     */
    fun putQueueEnableSdk(value: Boolean) {
        sendMessage(Message.obtain(this, MSG_ENABLE_SDK, value))
    }

    fun putQueueSaveNewHeartbeat(reason: String, value: HeartbeatRequest) {
        sendMessage(Message.obtain(this, MSG_SAVE_NEW_HEARTBEAT, value))
    }

    fun putQueueSendHeartbeats(token: String) {
        sendMessage(Message.obtain(this, MSG_SEND_HEARTBEATS, token))
    }

    fun putQueueRealTimeLocation(location: RealTimeLocationRequest) {
        sendMessage(Message.obtain(this, MSG_REAL_TIME_LOCATION, location))
    }

    private fun putQueuePrepareTrackToSend() {
        // Sample messages posted within the 500 ms delay are handled first, so they are stored
        // while the stopped track is still current.
        sendMessageDelayed(Message.obtain(this, MSG_PREPARE_TRACK_TO_SEND), 500)
    }

    fun putQueueSendTrack(id: Int) {
        sendMessage(Message.obtain(this, MSG_SEND_TRACK, id))
    }

    fun putQueueSendTracks() {
        // Posted without obj. The MSG_SEND_TRACK handler uploads every stopped track either way.
        sendMessage(Message.obtain(this, MSG_SEND_TRACK))
    }

    /**
     * Example: putQueueSendLogs() sends forceAction true and no deviceId, and
     * putQueueSendLogs(false, id) sends forceAction false with the deviceId.
     * putQueueSendLogs(null, id) sends no bundle, so the deviceId is dropped and the logging
     * setting decides.
     */
    fun putQueueSendLogs(forceAction: Boolean? = true, deviceId: String? = null) {
        val msg = Message.obtain(this, MSG_SEND_LOGS)
        forceAction?.let {
            val bundle = Bundle()
            bundle.putBoolean("forceAction", it)
            deviceId?.let { id ->
                bundle.putString("deviceId", id)
            }
            msg.data = bundle
        }
        sendMessage(msg)
    }

    /**
     * Both reasons are always written, with NotDefined as the default, while forceAction is
     * written only when non-null. Example: putUpdateTracker(false, stopReason = "GpsTimeout")
     * posts a stop with forceUpdate null, and GpsTimeout is stored on the current track.
     */
    fun putUpdateTracker(
        start: Boolean,
        forceAction: Boolean? = null,
        startReason: String = "NotDefined",
        stopReason: String = "NotDefined"
    ) {
        val msg = Message.obtain(this, MSG_START_TRACKER, start)

        val bundle = Bundle()
        forceAction?.let {
            bundle.putBoolean("forceAction", it)
        }
        bundle.putString("startReason", startReason)
        bundle.putString("stopReason", stopReason)
        msg.data = bundle

        sendMessage(msg)
    }

    fun putQueueNewTrackPoint(sample: TrackSample) {
        sendMessage(Message.obtain(this, MSG_NEW_TRACK_POINT, sample))
    }

    /**
     * value is the string stored as a track's startReason. MSG_PREPARE_TRACK_TO_SEND passes two of
     * these when it starts the tracker again.
     */
    enum class StartReasons(val value: String) {
        StartTrackingManually("ManualStart"),
        MotionDetected("MotionDetected"),
        ElmDeviceConnected("ElmDeviceConnected"),
        RestartElmDeviceDisconnected("RestartByElmDeviceDisconnected"),
        StartAfterTickTimestampError("StartAfterTickTimestampError"),
        Unknown("Unknown")
    }

    /**
     * value is compared with the stopped track's stopReason string, so changing a value changes
     * which stops trigger a restart.
     */
    enum class StopReasons(val value: String) {
        GpsTimeout("GpsTimeout"),
        GpsBadAccuracyTimeout("GpsBadAccuracyTimeout"),
        DisableGps("DisableGps"),
        DisableSdk("DisableSdk"),
        StopTrackingManually("StopTrackingManually"),
        BeaconTimeout("BeaconTimeout"),
        LowSpeedTimeout("LowSpeedTimeout"),
        HighSpeedTimeout("HighSpeedTimeout"),
        BeaconNearbyFound("BeaconNearbyFound"),
        TickTimestampError("TickTimestampError"),
        ElmDeviceDisconnected("ElmDeviceDisconnected"),
        Unknown("Unknown")
    }

    /**
     * Codes for Message.what. handleMessage dispatches each of them, and any other code is only
     * logged as unknown.
     */
    private companion object {
        //common
        const val MSG_SAVE_NEW_HEARTBEAT = 1
        const val MSG_ENABLE_SDK = 2
        const val MSG_REAL_TIME_LOCATION = 3

        //sensors service
        const val MSG_START_TRACKER = 4
        const val MSG_NEW_TRACK_POINT = 5

        //sync
        const val MSG_SEND_TRACK = 6
        const val MSG_CLOSE_OPENED_TRACKS = 7
        const val MSG_SEND_LOGS = 8
        const val MSG_SEND_HEARTBEATS = 9

        const val MSG_PREPARE_TRACK_TO_SEND = 10
    }
}
