/*
 * Builds server-side Track objects from stored samples, either to list the database's unsent
 * tracks or to pack one track into a zipped JSON upload body. Both paths go through createTrack,
 * which takes the id and the time range from the samples, or invents a random id and the current
 * time when there are none. createTrackZip first clears the tracks directory, then writes
 * track.json, zips it into track.zip and removes the JSON, so each call removes the zip left by
 * the previous one.
 */
package com.pelnorix.v2.sdk.utils.model

import android.content.Context
import android.util.Log
import com.pelnorix.android.tracking.data.sensors.models.Event
import com.pelnorix.android.tracking.utils.DateUtils
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.track.TrackModelAdapter
import com.pelnorix.v2.sdk.server.model.Track
import com.pelnorix.v2.sdk.server.model.request.SendTrackRequest
import com.pelnorix.v2.sdk.utils.FileUtils
import com.pelnorix.v2.sdk.utils.JsonUtils
import com.pelnorix.v2.sdk.utils.ZipManager
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Random
import okhttp3.MediaType
import okhttp3.RequestBody

object TrackUtils {

    val tag = TrackUtils::class.java.simpleName

    /**
     * Builds one Track per unsent row from that track's samples, leaving last known points and
     * events empty, and returns an empty array when no row is unsent.
     */
    fun getUnsentTracks(database: Database): Array<Track> {
        val trackDao = TrackDao(database)
        val samplesDao = TrackSamplesDao(database)
        val tracksSent = trackDao.selectAllUnsentTracks()
        return if (tracksSent.isNotEmpty()) {
            Array(tracksSent.size) {
                val trackSamples = samplesDao.selectSamplesByTrackId(tracksSent[it].trackId)
                createTrack(trackSamples, emptyArray(), tracksSent[it].startReason, tracksSent[it].stopReason, emptyList())
            }
        } else {
            emptyArray()
        }
    }

    /**
     * Sample tickTimestamp is multiplied by 1000 before formatting, so it is treated as seconds: a
     * tick of 120 becomes 120000 ms.
     */
    private fun createTrack(
        samples: Array<TrackSample>,
        lastKnownPoints: Array<LastKnownPoint>,
        startReason: String,
        stopReason: String,
        events: List<Event>,
    ): Track {
        // A random id is not tied to any stored track, so two empty tracks can never be matched to
        // each other by id.
        if (samples.isEmpty()) {
            // No samples: build an empty track stamped with the current time
            return Track(
                Random().nextLong(),
                DateUtils.convertTimeToServerFormat(Calendar.getInstance().timeInMillis),
                DateUtils.convertTimeToServerFormat(Calendar.getInstance().timeInMillis),
                emptyArray(),
                startReason, stopReason,
                emptyArray(),
                emptyArray(),
            )
        }
        // Reads the id and start time from the first sample and the end time from the last, which
        // assumes the samples are in time order.
        return Track(
            samples.first().uniqueId,
            DateUtils.convertTimeToServerFormat(samples.first().tickTimestamp * 1000),
            DateUtils.convertTimeToServerFormat(samples.last().tickTimestamp * 1000),
            TrackModelAdapter.toServerPointsModel(samples),
            startReason, stopReason,
            TrackModelAdapter.toServerLastKnownLocation(lastKnownPoints),
            events.toTypedArray(),
        )
    }

    @Throws(IOException::class)
    fun createTrackZipRequestBody(
        context: Context,
        samples: Array<TrackSample>,
        lastKnownPoints: Array<LastKnownPoint>,
        startReason: String,
        stopReason: String,
        events: List<Event>,
    ): RequestBody {
        // The whole zip is read into memory before the body is created, so body size is bounded by
        // available heap.
        val buf = createTrackZip(context, samples, lastKnownPoints, startReason, stopReason, events).readBytes()
        return RequestBody.create(MediaType.parse("application/octet-stream"), buf)
    }

    @Throws(IOException::class)
    private fun createTrackZip(
        context: Context,
        samples: Array<TrackSample>,
        lastKnownPoints: Array<LastKnownPoint>,
        startReason: String,
        stopReason: String,
        events: List<Event>,
    ): File {

        val track = createTrack(samples, lastKnownPoints, startReason, stopReason, events)

        val trackFolder = FileUtils.getTracksDir(context)
        // Kotlin's deleteRecursively also returns true when the directory does not exist, so only
        // a partial delete raises the IOException.
        val fileToDelete = File(trackFolder)
        if (!fileToDelete.deleteRecursively()) {
            throw IOException("Delete cache directory failed: ${fileToDelete.absolutePath}")
        }

        val requestData = SendTrackRequest(track = track)
        val dataToSend = JsonUtils.convertToJson(requestData, SendTrackRequest::class.java)
        val jsonFile = FileUtils.createFile(FileUtils.getTracksDir(context), "track.json", dataToSend)
        val zipFile = FileUtils.createFile(FileUtils.getTracksDir(context), "track.zip")
        ZipManager.zip(arrayOf(jsonFile), zipFile) // Zip the file
        // A JSON file that cannot be deleted is only logged, and the zip is still returned.
        if (!jsonFile.delete()) { // Delete the json file
            Log.e(tag, "Error, file not deleted: ${jsonFile.absolutePath}")
        }
        return zipFile
    }

}
