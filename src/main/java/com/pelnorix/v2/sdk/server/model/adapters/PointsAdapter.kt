/*
 * Converts server track points into SDK TrackPoint objects field by field, keeping their order; a
 * null input array becomes an empty array rather than null.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.server.model.TrackPointServerModel
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint

object PointsAdapter {

    fun toPoints(points: Array<TrackPointServerModel>?) : Array<TrackPoint> {
        // points[idx] is the same element as point. Every field copies across under its own name
        // except speedType, which is filled from the server model's high field. For example, an
        // input of 120 points gives an output of 120 TrackPoints.
        return points?.let { points.mapIndexed { idx, point ->
            TrackPoint(
                number = points[idx].number,
                totalMeters = points[idx].totalMeters,
                speed = points[idx].speed,
                miDSpeed = points[idx].miDSpeed,
                pointDate = points[idx].pointDate,
                latitude = points[idx].latitude,
                longitude = points[idx].longitude,
                height = points[idx].height,
                course = points[idx].course,
                yaw = points[idx].yaw,
                lateral = points[idx].lateral,
                alertType = points[idx].alertType,
                alertValue = points[idx].alertValue,
                speedType = points[idx].high,
                speedLimit = points[idx].speedLimit,
                phoneUsage = points[idx].phoneUsage,
                cornering = points[idx].cornering
            )
        }.toTypedArray() } ?: arrayOf()
    }

}
