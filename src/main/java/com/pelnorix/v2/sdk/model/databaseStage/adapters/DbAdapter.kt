/*
 * Converts between the server-side track models and their database rows, one direction per
 * function, with no state of its own and no required call order. Server tracks, points and tags
 * become rows stamped with the caller's deviceId, and points and tags also get a token. One track
 * is split into a main row plus separate start and finish address rows, each keyed by deviceId and
 * trackId. The reverse path rebuilds AddressParts from either address row and TrackTag arrays from
 * tag rows.
 */
package com.pelnorix.v2.sdk.model.databaseStage.adapters

import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackTagForDb
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataOffsetResponse
import com.pelnorix.v2.sdk.server.model.sdk.AddressParts
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint
import com.pelnorix.v2.sdk.server.model.sdk.TrackTag

/**
 * Class for converting server-models to db-models and vise-versa
 */
object DbAdapter {
    /**
     * Builds one short row per entry in the response's track list, in the same order and keeping
     * only token and update date. For example, a response holding three tracks gives three rows.
     */
    fun toShortTracks(responseModel: GetTracksShortDataOffsetResponse): Array<ShortTrackForDb> {
        // A null track list yields an empty array, not null, so callers never have to handle a
        // missing result.
        val arrayResponse = responseModel.tracks ?: return arrayOf()
        // The first constructor parameter keeps its default value
        return Array(arrayResponse.size) { i ->
            ShortTrackForDb(
                trackToken = arrayResponse[i].trackToken, dateUpdated = arrayResponse[i].dateUpdated
            )
        }
    }

    /**
     * The nine address fields are passed by position, so this argument order alone decides which
     * column fills which AddressParts parameter.
     */
    fun toAddressParts(addressPartsDb: AddressStartPartsForDb): AddressParts {
        return AddressParts(
            addressPartsDb.countryCode,
            addressPartsDb.country,
            addressPartsDb.county,
            addressPartsDb.postalCode,
            addressPartsDb.state,
            addressPartsDb.city,
            addressPartsDb.distinct,
            addressPartsDb.street,
            addressPartsDb.house
        )
    }

    /**
     * Same positional copy as the start overload; Kotlin picks between the two by the argument's
     * static type, either start or finish row.
     */
    fun toAddressParts(addressPartsDb: AddressFinishPartsForDb): AddressParts {
        return AddressParts(
            addressPartsDb.countryCode,
            addressPartsDb.country,
            addressPartsDb.county,
            addressPartsDb.postalCode,
            addressPartsDb.state,
            addressPartsDb.city,
            addressPartsDb.distinct,
            addressPartsDb.street,
            addressPartsDb.house
        )
    }

    /**
     * deviceId comes first, then the track's scalar fields by position. Address parts, points and
     * tags are not stored in this row and are built by the functions below.
     */
    fun toTrackForDb(track: Track, deviceId: String): TrackForDb {
        return TrackForDb(
            deviceId,
            track.addressStart, track.addressEnd, track.endDate, track.startDate, track.trackId,
            track.accelerationCount,
            track.decelerationCount,
            track.distance, track.duration, track.rating, track.phoneUsage, track.originalCode,
            track.hasOriginChanged, track.midOverSpeedMileage, track.highOverSpeedMileage,
            track.drivingTips, track.shareType, track.cityStart, track.cityFinish,
            track.ratingCornering,
            track.ratingAcceleration,
            track.ratingBraking,
            track.ratingSpeeding,
            track.ratingPhoneDistraction,
            track.ratingTimeOfDay,
            track.rating100,
            track.ratingCornering100,
            track.ratingAcceleration100,
            track.ratingBraking100,
            track.ratingSpeeding100,
            track.ratingPhoneDistraction100,
            track.ratingTimeOfDay100
        )
    }

    /**
     * If addressStartParts is null, the safe calls make every address column null, but the row is
     * still created with deviceId and trackId.
     */
    fun toAddressStartPartsForDb(track: Track, deviceId: String): AddressStartPartsForDb {
        return AddressStartPartsForDb(
            deviceId,
            track.trackId,
            track.addressStartParts?.countryCode,
            track.addressStartParts?.country,
            track.addressStartParts?.county,
            track.addressStartParts?.postalCode,
            track.addressStartParts?.state,
            track.addressStartParts?.city,
            track.addressStartParts?.distinct,
            track.addressStartParts?.street,
            track.addressStartParts?.house
        )
    }

    /**
     * Mirrors the start version but reads addressFinishParts. A track without finish parts still
     * gets a row whose address columns are all null.
     */
    fun toAddressFinishPartsForDb(track: Track, deviceId: String): AddressFinishPartsForDb {
        return AddressFinishPartsForDb(
            deviceId,
            track.trackId,
            track.addressFinishParts?.countryCode,
            track.addressFinishParts?.country,
            track.addressFinishParts?.county,
            track.addressFinishParts?.postalCode,
            track.addressFinishParts?.state,
            track.addressFinishParts?.city,
            track.addressFinishParts?.distinct,
            track.addressFinishParts?.street,
            track.addressFinishParts?.house
        )
    }

    /**
     * deviceId and token come from the caller rather than from the point, and every other field is
     * copied by name unchanged.
     */
    fun toTrackPointForDb(point: TrackPoint, deviceId: String, token: String): TrackPointForDb {
        // The first constructor parameter keeps its default value
        return TrackPointForDb(
            deviceId = deviceId,
            token = token,
            number = point.number,
            totalMeters = point.totalMeters,
            speed = point.speed,
            miDSpeed = point.miDSpeed,
            pointDate = point.pointDate,
            latitude = point.latitude,
            longitude = point.longitude,
            height = point.height,
            course = point.course,
            yaw = point.yaw,
            lateral = point.lateral,
            alertType = point.alertType,
            alertValue = point.alertValue,
            speedType = point.speedType,
            speedLimit = point.speedLimit,
            phoneUsage = point.phoneUsage,
            cornering = point.cornering
        )
    }

    /**
     * The !! on type throws NullPointerException for a tag whose type is null instead of producing
     * a row. tag and source are copied as they are.
     */
    fun toTrackTagForDb(tag: TrackTag, deviceId: String, token: String): TrackTagForDb {
        // The first constructor parameter keeps its default value
        return TrackTagForDb(
            deviceId = deviceId, token = token, tag = tag.tag, type = tag.type!!, source = tag.source
        )
    }

    fun toTrackTags(tags: Array<TrackTagForDb>?): Array<TrackTag> {
        // A null input array gives an empty result rather than null.
        if (tags == null) return arrayOf()
        val list = arrayListOf<TrackTag>()
        // Rows missing either tag or type are dropped, so the output can be shorter than the
        // input. For example, three rows where one has a null type yield two tags, in their
        // original order.
        tags.forEach { if (it.tag != null && it.type != null) list.add(TrackTag(it.tag!!, it.type!!, it.source)) }
        return list.toTypedArray()
    }
}
