/*
 * Converts server response models into the SDK's model types and local database rows, and converts
 * SDK track tags back into the server form. Each list method maps the response's array element by
 * element and returns an empty array when that array is null. Tracks get their address parts and
 * tags through toAddressParts and toTrackTags, and track details also route points through
 * PointsAdapter. Statistics methods first turn each diagram array into DiagramEntity arrays via
 * DiagramEntryAdapter, then copy the scalar fields. No state is held, so the methods can be called
 * in any order.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.server.model.AddressPartsServerModel
import com.pelnorix.v2.sdk.server.model.TrackTagServerModel
import com.pelnorix.v2.sdk.server.model.response.DashboardInfoResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingTimeDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackOriginDictionaryResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataResponse
import com.pelnorix.v2.sdk.server.model.response.MileageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.PhoneUsageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.SpeedDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.elm.VehicleResponse
import com.pelnorix.v2.sdk.server.model.sdk.AddressParts
import com.pelnorix.v2.sdk.server.model.sdk.DashboardInfo
import com.pelnorix.v2.sdk.server.model.sdk.DrivingDetails
import com.pelnorix.v2.sdk.server.model.sdk.DrivingTimeDetails
import com.pelnorix.v2.sdk.server.model.sdk.MileageDetails
import com.pelnorix.v2.sdk.server.model.sdk.PhoneDetails
import com.pelnorix.v2.sdk.server.model.sdk.RegisteredVehicle
import com.pelnorix.v2.sdk.server.model.sdk.SpeedDetails
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary
import com.pelnorix.v2.sdk.server.model.sdk.TrackTag

object ResponseAdapter {

    /**
     * Builds one Track per element of the response's tracks array. Scalar fields are copied by
     * name, and nested address parts and tags are converted. A null tracks array yields an empty
     * array.
     */
    fun toTracks(responseModel: GetTracksResponse) : Array<Track> {
        return responseModel?.tracks?.let {
            // Inside this two-parameter lambda, it still refers to the tracks array, so it[idx] is
            // the same object as track.
            it.mapIndexed { idx, track ->
                Track(
                    addressStart = it[idx].addressStart,
                    addressEnd = it[idx].addressEnd,
                    endDate = it[idx].endDate,
                    startDate = it[idx].startDate,
                    trackId = it[idx].trackId,
                    accelerationCount = it[idx].accelerationCount,
                    decelerationCount = it[idx].decelerationCount,
                    distance = it[idx].distance,
                    duration = it[idx].duration,
                    rating = it[idx].rating,
                    phoneUsage = it[idx].phoneUsage,
                    originalCode = it[idx].originalCode,
                    hasOriginChanged = it[idx].hasOriginChanged,
                    midOverSpeedMileage = it[idx].midOverSpeedMileage,
                    highOverSpeedMileage = it[idx].highOverSpeedMileage,
                    drivingTips = it[idx].drivingTips,
                    shareType = it[idx].shareType,
                    cityStart = it[idx].cityStart,
                    cityFinish = it[idx].cityFinish,
                    ratingCornering = it[idx].ratingCornering,
                    ratingAcceleration = it[idx].ratingAcceleration,
                    ratingBraking = it[idx].ratingBraking,
                    ratingSpeeding = it[idx].ratingSpeeding,
                    ratingPhoneDistraction = it[idx].ratingPhoneDistraction,
                    ratingTimeOfDay = it[idx].ratingTimeOfDay,
                    rating100 = it[idx].rating100,
                    ratingCornering100 = it[idx].ratingCornering100,
                    ratingAcceleration100 = it[idx].ratingAcceleration100,
                    ratingBraking100 = it[idx].ratingBraking100,
                    ratingSpeeding100 = it[idx].ratingSpeeding100,
                    ratingPhoneDistraction100 = it[idx].ratingPhoneDistraction100,
                    ratingTimeOfDay100 = it[idx].ratingTimeOfDay100,
                    addressStartParts = toAddressParts(it[idx].addressStartParts),
                    addressFinishParts = toAddressParts(it[idx].addressFinishParts),
                    tags = toTrackTags(it[idx].tags)
                )
            }.toTypedArray()
        } ?: arrayOf()
    }

    /**
     * Produces rows for local storage from the short track list. Each row carries the track token
     * and update date, and its remaining positional arguments are fixed to null, 1 and null for
     * every row. A null tracks array gives an empty array.
     */
    fun toShortTracks(responseModel: GetTracksShortDataResponse) : Array<ShortTrackForDb> {
        return responseModel?.tracks?.let {
            it.mapIndexed { idx, track ->
                ShortTrackForDb(
                    null,
                    it[idx].trackToken,
                    it[idx].dateUpdated,
                    1,
                    null
                )
            }.toTypedArray()
        } ?: arrayOf()
    }

    /**
     * Same conversion as the overload above, for the offset-based response. The two must change
     * together if the row layout changes.
     */
    fun toShortTracks(responseModel: GetTracksShortDataOffsetResponse) : Array<ShortTrackForDb> {
        return responseModel?.tracks?.let {
            it.mapIndexed { idx, track ->
                ShortTrackForDb(
                    null,
                    it[idx].trackToken,
                    it[idx].dateUpdated,
                    1,
                    null
                )
            }.toTypedArray()
        } ?: arrayOf()
    }

    /**
     * Identical field mapping to the toTracks overload for GetTracksResponse, so any field added
     * to Track has to be added in both places to keep the two list endpoints consistent.
     */
    fun toTracks(responseModel: GetTracksOffsetResponse) : Array<Track> {
        return responseModel?.tracks?.let {
            it.mapIndexed { idx, track ->
                Track(
                    addressStart = it[idx].addressStart,
                    addressEnd = it[idx].addressEnd,
                    endDate = it[idx].endDate,
                    startDate = it[idx].startDate,
                    trackId = it[idx].trackId,
                    accelerationCount = it[idx].accelerationCount,
                    decelerationCount = it[idx].decelerationCount,
                    distance = it[idx].distance,
                    duration = it[idx].duration,
                    rating = it[idx].rating,
                    phoneUsage = it[idx].phoneUsage,
                    originalCode = it[idx].originalCode,
                    hasOriginChanged = it[idx].hasOriginChanged,
                    midOverSpeedMileage = it[idx].midOverSpeedMileage,
                    highOverSpeedMileage = it[idx].highOverSpeedMileage,
                    drivingTips = it[idx].drivingTips,
                    shareType = it[idx].shareType,
                    cityStart = it[idx].cityStart,
                    cityFinish = it[idx].cityFinish,
                    ratingCornering = it[idx].ratingCornering,
                    ratingAcceleration = it[idx].ratingAcceleration,
                    ratingBraking = it[idx].ratingBraking,
                    ratingSpeeding = it[idx].ratingSpeeding,
                    ratingPhoneDistraction = it[idx].ratingPhoneDistraction,
                    ratingTimeOfDay = it[idx].ratingTimeOfDay,
                    rating100 = it[idx].rating100,
                    ratingCornering100 = it[idx].ratingCornering100,
                    ratingAcceleration100 = it[idx].ratingAcceleration100,
                    ratingBraking100 = it[idx].ratingBraking100,
                    ratingSpeeding100 = it[idx].ratingSpeeding100,
                    ratingPhoneDistraction100 = it[idx].ratingPhoneDistraction100,
                    ratingTimeOfDay100 = it[idx].ratingTimeOfDay100,
                    addressStartParts = toAddressParts(it[idx].addressStartParts),
                    addressFinishParts = toAddressParts(it[idx].addressFinishParts),
                    tags = toTrackTags(it[idx].tags)
                )
            }.toTypedArray()
        } ?: arrayOf()
    }

    /**
     * Builds the full track view from a details response, including the converted point list.
     */
    fun toTrackDetails(trackDetailsResponse: GetTrackDetailsResponse) : TrackDetails {
        // The !! throws NullPointerException when the response carries no track, so callers get an
        // exception instead of an empty TrackDetails.
        return trackDetailsResponse.track!!.let {
            // Points are converted before the constructor call. Because PointsAdapter turns a null
            // array into an empty one, the points passed on are never null.
            val points = PointsAdapter.toPoints(it.points)
            TrackDetails(
                addressStart = it.addressStart,
                addressEnd = it.addressEnd,
                endDate = it.endDate,
                startDate = it.startDate,
                trackId = it.trackId,
                accelerationCount = it.accelerationCount,
                decelerationCount = it.decelerationCount,
                distance = it.distance,
                duration = it.duration,
                rating = it.rating,
                phoneUsage = it.phoneUsage,
                originalCode = it.originalCode,
                hasOriginChanged = it.hasOriginChanged,
                midOverSpeedMileage = it.midOverSpeedMileage,
                highOverSpeedMileage = it.highOverSpeedMileage,
                points = points,
                drivingTips = it.drivingTips,
                shareType = it.shareType,
                cityStart = it.cityStart,
                cityFinish = it.cityFinish,
                ratingCornering = it.ratingCornering,
                ratingAcceleration = it.ratingAcceleration,
                ratingBraking = it.ratingBraking,
                ratingSpeeding = it.ratingSpeeding,
                ratingPhoneDistraction = it.ratingPhoneDistraction,
                ratingTimeOfDay = it.ratingTimeOfDay,
                rating100 = it.rating100,
                ratingCornering100 = it.ratingCornering100,
                ratingAcceleration100 = it.ratingAcceleration100,
                ratingBraking100 = it.ratingBraking100,
                ratingSpeeding100 = it.ratingSpeeding100,
                ratingPhoneDistraction100 = it.ratingPhoneDistraction100,
                ratingTimeOfDay100 = it.ratingTimeOfDay100,
                addressStartParts = toAddressParts(it.addressStartParts),
                addressFinishParts = toAddressParts(it.addressFinishParts),
                tags = toTrackTags(it.tags)
            )
        }
    }

    /**
     * Copies the seven dashboard scores and levels unchanged. No nested arrays are involved, so
     * nothing here can fall back to a default.
     */
    fun toDashboardInfo(response: DashboardInfoResponse) : DashboardInfo {
        return response.let {
            DashboardInfo(
                rating = it.rating,
                discount = it.discount,
                drivingLevel = it.drivingLevel,
                speedLevel = it.speedLevel,
                mileageLevel = it.mileageLevel,
                phoneLevel = it.phoneLevel,
                timeOfDayScore = it.timeOfDayScore
            )
        }
    }

    /**
     * Converts both diagram arrays before building the result, so a missing diagram becomes an
     * empty array instead of null. Frequencies per 100 km and counts for the period are passed
     * through unchanged.
     */
    fun toDrivingDetails(response: DrivingDetailsResponse) : DrivingDetails {
        val activeAccelerationEntities = DiagramEntryAdapter.toDiagramEntries(response?.activeAccelerationDiagram)
        val heavyBrakingEntities = DiagramEntryAdapter.toDiagramEntries(response?.heavyBrakingDiagrams)
        return response.let {
            DrivingDetails(
                drivingRating = it.drivingRating,
                heavyBrakingFrequencyFor100Km = it.heavyBrakingFrequencyFor100Km,
                activeAccelerationFrequencyFor100Km = it.activeAccelerationFrequencyFor100Km,
                heavyBrakingCountForPeriod = it.heavyBrakingCountForPeriod,
                activeAccelerationCountForPeriod = it.activeAccelerationCountForPeriod,
                heavyBrakingDiagrams = heavyBrakingEntities,
                activeAccelerationDiagram = activeAccelerationEntities
            )
        }
    }

    /**
     * Three diagram arrays are converted the same way. For example, a response with a null
     * rushHoursDiagram and five night entries gives a rushHoursDiagram of size 0 and a
     * nightHoursDiagram of size 5. The scalar time values are copied as they are.
     */
    fun toDrivingTimeDetails(response: DrivingTimeDetailsResponse) : DrivingTimeDetails {
        val nightHoursEntities = DiagramEntryAdapter.toDiagramEntries(response?.nightHoursDiagram)
        val rushHoursEntities = DiagramEntryAdapter.toDiagramEntries(response?.rushHoursDiagram)
        val dayHoursEntities = DiagramEntryAdapter.toDiagramEntries(response?.dayHoursDiagram)
        return response.let {
            DrivingTimeDetails(
                dailyAverageDrivingTimeMin = it.dailyAverageDrivingTimeMin,
                nightHours = it.nightHours,
                rushHours = it.rushHours,
                totalDriveTimeHours = it.totalDriveTimeHours,
                ratingTimeOfDay = it.ratingTimeOfDay,
                nightHoursDiagram = nightHoursEntities,
                rushHoursDiagram = rushHoursEntities,
                dayHoursDiagram = dayHoursEntities
            )
        }
    }

    /**
     * Converts the plain over-limit diagram and the More20Km diagram, then copies the rating, the
     * per-100-km values and the maximum and average speed unchanged.
     */
    fun toSpeedDetails(response: SpeedDetailsResponse) : SpeedDetails {
        val overSpeedLimitEntities = DiagramEntryAdapter.toDiagramEntries(response?.drivingOverSpeedLimitDiagram)
        val overSpeedLimitMore20KmEntities = DiagramEntryAdapter.toDiagramEntries(response?.drivingOverSpeedLimitMore20KmDiagram)
        return response.let {
            SpeedDetails(
                speedRating = it.speedRating,
                drivingOverSpeedLimitFor100Km = it.drivingOverSpeedLimitFor100Km,
                drivingOverSpeedLimitMore20KmFor100Km = it.drivingOverSpeedLimitMore20KmFor100Km,
                maximumSpeed = it.maximumSpeed,
                averageSpeed = it.averageSpeed,
                drivingOverSpeedLimitDiagram = overSpeedLimitEntities,
                drivingOverSpeedLimitMore20KmDiagram = overSpeedLimitMore20KmEntities
            )
        }
    }

    /**
     * Converts the single mileage diagram, where null becomes empty, and copies the rating, the
     * weekly and monthly averages, the summary and the expected yearly mileage.
     */
    fun toMileageDetails(response: MileageDetailResponse) : MileageDetails {
        val mileageEntities = DiagramEntryAdapter.toDiagramEntries(response?.mileageDiagram)
        return response.let {
            MileageDetails(
                mileageRating = it.mileageRating,
                averageMileageForWeek = it.averageMileageForWeek,
                averageMileageForMonth = it.averageMileageForMonth,
                mileageSummary = it.mileageSummary,
                expectedYearMileage = it.expectedYearMileage,
                mileageDiagram = mileageEntities
            )
        }
    }

    /**
     * Converts both phone-use diagrams, where null becomes empty, and copies the rating and the
     * two phone-use figures unchanged.
     */
    fun toPhoneDetails(response: PhoneUsageDetailResponse) : PhoneDetails {
        val phoneUsingEntities = DiagramEntryAdapter.toDiagramEntries(response?.usingPhoneWhileDrivingDiagram)
        val phoneUsingOverSpeedLimitEntities = DiagramEntryAdapter.toDiagramEntries(response?.usingPhoneWhileDrivingOverSpeedLimitDiagram)
        return response.let {
            PhoneDetails(
                rating = it.rating,
                phoneUse = it.phoneUse,
                phoneUseOver20km = it.phoneUseOver20km,
                usingPhoneWhileDrivingDiagram = phoneUsingEntities,
                usingPhoneWhileDrivingOverSpeedLimitDiagram = phoneUsingOverSpeedLimitEntities
            )
        }
    }

    /**
     * Maps each origin to a TrackOriginDictionary by position as name, code, then canBeSelected,
     * so this argument order must match that constructor. Null origins give an empty array.
     */
    fun toTrackOriginDictionary(response: GetTrackOriginDictionaryResponse) : Array<TrackOriginDictionary> {
        return response?.origins?.let {
            it.mapIndexed { idx, origin ->
                TrackOriginDictionary(
                    it[idx].name,
                    it[idx].code,
                    it[idx].canBeSelected
                )
            }.toTypedArray()
        } ?: arrayOf()
    }

    /**
     * Returns null when the server sent no address parts. Otherwise it copies the nine fields
     * positionally, in the order the AddressParts constructor takes them, so reordering either
     * side silently swaps values.
     */
    fun toAddressParts(item: AddressPartsServerModel?): AddressParts? {
        return item?.let {
            AddressParts(
                it.countryCode,
                it.country,
                it.county,
                it.postalCode,
                it.state,
                it.city,
                it.distinct,
                it.street,
                it.house
            )
        }
    }

    /**
     * Tags missing either tag or type are dropped before mapping, which is what keeps the !! calls
     * below from throwing. Source is passed through even when null. For example, three server tags
     * where one has a null type yield a two-element array.
     */
    fun toTrackTags(tags: Array<TrackTagServerModel>?): Array<TrackTag> {
        return tags?.let { tags.filterNot { it.tag == null || it.type == null }.map { tag ->
            TrackTag(
                tag.tag!!,
                tag.type!!,
                tag.source
            )
        }.toTypedArray() } ?: arrayOf()
    }

    /**
     * Reverse of toTrackTags. Every SDK tag becomes a server tag with the same tag, type and
     * source, and order and length are kept. No filtering happens here, so the output has exactly
     * as many elements as the input.
     */
    fun toTrackServerTags(tags: Array<TrackTag>):  Array<TrackTagServerModel> {
        return tags.mapIndexed { idx, tag -> TrackTagServerModel(tags[idx].tag, tags[idx].type, tags[idx].source) }.toTypedArray()
    }

    /**
     * Copies each registered car's thirteen fields by name into a RegisteredVehicle. A null cars
     * array gives an empty array.
     */
    fun toRegisteredVehicles(response: VehicleResponse): Array<RegisteredVehicle> {
        return response?.cars?.let { cars ->
            cars.mapIndexed { idx, car ->
                RegisteredVehicle(
                    company = cars[idx].company,
                    name = cars[idx].name,
                    plateNumber = cars[idx].plateNumber,
                    vin = cars[idx].vin,
                    manufacturer = cars[idx].manufacturer,
                    model = cars[idx].model,
                    type = cars[idx].type,
                    carYear = cars[idx].carYear,
                    specialMarks = cars[idx].specialMarks,
                    nvic = cars[idx].nvic,
                    initialMilage = cars[idx].initialMilage,
                    vehicleIdString = cars[idx].vehicleIdString,
                    token = cars[idx].token
                )
            }.toTypedArray()
        } ?: arrayOf()
    }
}
