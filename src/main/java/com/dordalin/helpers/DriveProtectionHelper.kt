/*
 * Counts driving incidents in a sequence of point metadata: hard braking, speeding, phone use and
 * rapid acceleration. Each counter hands a per-point flag to calculateCountOfIncident, which
 * counts runs of consecutive true points rather than single points, and calculateIncidents sums
 * the four counts. Counts depend on list order, since runs are found between neighbouring points.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.response.routes.Point

class DriveProtectionHelper {

    fun calculateIncidents(metadataList: List<Point.Metadata>): Int {
        return calculateHardBreaking(metadataList) +
                calculateOverSpeed(metadataList) +
                calculatePhoneUsage(metadataList) +
                calculateRapidAcceleration(metadataList)
    }

    fun calculateRapidAcceleration(metadataList: List<Point.Metadata>): Int {
        return calculateCountOfIncident(metadataList) {
            it.isAcceleration
        }
    }

    fun calculateHardBreaking(metadataList: List<Point.Metadata>): Int {
        return calculateCountOfIncident(metadataList) {
            it.isDeceleration
        }
    }

    fun calculateOverSpeed(metadataList: List<Point.Metadata>): Int {
        return calculateCountOfIncident(metadataList) {
            // A point counts as speeding whenever it has any non-null speedRating.
            it.speedRating != null
        }
    }

    fun calculatePhoneUsage(metadataList: List<Point.Metadata>): Int {
        return calculateCountOfIncident(metadataList) {
            it.isPhoneUsage
        }
    }

    // Counts each change of the predicate's value to true as one incident
    private fun calculateCountOfIncident(metadataList: List<Point.Metadata>, predicate: (Point.Metadata) -> Boolean?): Int {
        // Starting at null lets a leading true count; [true, true, false, true] gives 2, and a
        // false-to-null change updates the state without counting.
        var currentValue: Boolean? = null

        var counterOfIncidents = 0

        metadataList.forEach {
            val value = predicate(it)

            if (value != currentValue) {
                currentValue = value
                if (value == true) {
                    counterOfIncidents++
                }
            }
        }

        return counterOfIncidents
    }
}
