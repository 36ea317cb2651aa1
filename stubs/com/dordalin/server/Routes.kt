// Stand-in for the app's backend: route history, drives and driving stats computed from received locations and SDK tracks; POI data.
package com.dordalin.server

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object Routes {
    const val PAGE = 20
    /** How far back (seconds) an unpaid user may page the history. */
    const val FREE_HISTORY = 86400L
    private const val STOP_RADIUS = 100.0          // m
    private const val STOP_MIN = 300L              // s
    private const val DRIVING_SPEED = 20.0         // km/h, average, above which a path is a drive
    private const val SPEED_LIMIT = 90             // km/h, the server's one speed limit
    private const val HARSH = 3.0                  // m/s², acceleration or braking

    class Item(val startedAt: Long, val finishedAt: Long, val json: Map<String, Any?>, val result: Map<String, Any>? = null)

    /** The user's history, newest first: stops (named after the [places] that hold them), paths, drives and logouts. */
    fun routes(user: User, places: List<Place> = emptyList()): List<Item> {
        val items = mutableListOf<Item>()
        val at = { p: Sample ->
            places.filter { distance(p.lat, p.lon, it.lat, it.lon) <= it.radius }.map { it.id }.takeIf { it.isNotEmpty() }?.let { mapOf("places" to it) }
        }
        val samples = user.locations.sortedBy { it.at }
        var moving = mutableListOf<Sample>()
        var i = 0
        while (i < samples.size) {
            var j = i
            while (j + 1 < samples.size && distance(samples[i], samples[j + 1]) <= STOP_RADIUS) j++
            val run = samples.subList(i, j + 1)
            if (run.last().at - run.first().at >= STOP_MIN || run.any { it.type == 10 }) {
                moving += run.first()
                path(user, moving, at)?.let(items::add)
                val center = Sample(run.map { it.lat }.average(), run.map { it.lon }.average(), run.first().at)
                items += Item(run.first().at, run.last().at, mapOf(
                    "type" to "stop", "center" to point(center, at(center)),
                    "enteredAt" to run.first().at, "leftAt" to run.last().at
                ))
                moving = mutableListOf(run.last())
                i = j + 1
            } else {
                moving += samples[i]
                i++
            }
        }
        path(user, moving, at)?.let(items::add)
        user.tracks.forEach { items += drive(user, it) }
        user.logouts.forEach {
            items += Item(it.at, it.at, mapOf("type" to "logout", "location" to point(it), "startedAt" to it.at, "finishedAt" to it.at))
        }
        return items.sortedByDescending { it.startedAt }
    }

    /** A path, its points named after the places that hold them ([at]); a drive when it was fast. */
    private fun path(user: User, points: List<Sample>, at: (Sample) -> Map<String, Any?>?): Item? {
        if (points.size < 2 || points.last().at <= points.first().at) return null
        val km = length(points) / 1000
        val hours = (points.last().at - points.first().at) / 3600.0
        if (km / hours >= DRIVING_SPEED) return drive(user, points)
        return Item(points.first().at, points.last().at, mapOf(
            "type" to "path", "points" to points.map { point(it, at(it)) }, "startedAt" to points.first().at, "finishedAt" to points.last().at
        ))
    }

    /** A drive with its events: speeding above the limit, harsh acceleration and braking, phone use. */
    private fun drive(user: User, points: List<Sample>): Item {
        val speeds = points.mapIndexed { k, p ->
            p.speed ?: if (k == 0) 0.0 else distance(points[k - 1], p) / max(1L, p.at - points[k - 1].at) * 3.6
        }
        val accel = speeds.mapIndexed { k, v -> if (k == 0) 0.0 else (v - speeds[k - 1]) / 3.6 / max(1L, points[k].at - points[k - 1].at) }
        val speeding = periods(points) { speeds[it] > SPEED_LIMIT }
        val phone = periods(points) { points[it].phoneUsage }
        val counts = mapOf(
            "acceleration" to accel.count { it >= HARSH }, "deceleration" to accel.count { it <= -HARSH },
            "phoneUsage" to phone.size, "speeding" to speeding.size, "topSpeed" to (speeds.maxOrNull() ?: 0.0).toInt()
        )
        val rating = (100 - 3 * (counts["acceleration"]!! + counts["deceleration"]!!) - 5 * phone.size - 4 * speeding.size).coerceIn(0, 100)
        val km = length(points) / 1000
        val start = points.first().at
        val end = points.last().at
        val json = mapOf(
            "type" to "driving", "distance" to km, "rating" to rating,
            "points" to points.mapIndexed { k, p ->
                point(p, mapOf(
                    "speed" to speeds[k].toInt(), "speedLimit" to SPEED_LIMIT,
                    "speedRating" to when { speeds[k] > SPEED_LIMIT + 20 -> "crit"; speeds[k] > SPEED_LIMIT -> "warn"; else -> null },
                    "isAcceleration" to (accel[k] >= HARSH), "isDeceleration" to (accel[k] <= -HARSH),
                    "isPhoneUsage" to p.phoneUsage, "createdAt" to p.at
                ))
            },
            "phoneUsages" to phone, "speeding" to speeding, "startedAt" to start, "finishedAt" to end
        )
        val result = mapOf("counts" to counts, "distance" to km, "finishedAt" to end, "id" to "${user.id}-$start", "rating" to rating, "startedAt" to start)
        return Item(start, end, json, result)
    }

    private fun periods(points: List<Sample>, on: (Int) -> Boolean): List<Map<String, Long>> {
        val out = mutableListOf<Map<String, Long>>()
        var from: Long? = null
        points.indices.forEach { k ->
            if (on(k) && from == null) from = points[k].at
            if (!on(k) && from != null) { out += mapOf("from" to from!!, "to" to points[k].at); from = null }
        }
        from?.let { out += mapOf("from" to it, "to" to points.last().at) }
        return out
    }

    private fun point(p: Sample, metadata: Map<String, Any?>? = null): List<Any> =
        listOfNotNull(p.lat, p.lon, metadata?.filterValues { it != null })

    private fun length(points: List<Sample>) = points.zipWithNext { a, b -> distance(a, b) }.sum()

    fun distance(a: Sample, b: Sample) = distance(a.lat, a.lon, b.lat, b.lon)

    /** Great-circle distance in metres. */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(h))
    }

    /** The server's own gazetteer: name, address, lat, lng. */
    private val POIS = listOf(
        Triple("Central Park", "New York, NY 10024", 40.7829 to -73.9654),
        Triple("Grand Central Terminal", "89 E 42nd St, New York, NY 10017", 40.7527 to -73.9772),
        Triple("Empire State Building", "20 W 34th St, New York, NY 10001", 40.7484 to -73.9857),
        Triple("Times Square", "Manhattan, NY 10036", 40.7580 to -73.9855),
        Triple("British Museum", "Great Russell St, London WC1B 3DG", 51.5194 to -0.1270),
        Triple("King's Cross Station", "Euston Rd, London N1 9AL", 51.5308 to -0.1238),
        Triple("Hyde Park", "London W2 2UH", 51.5073 to -0.1657),
        Triple("Red Square", "Krasnaya ploshchad, Moscow 109012", 55.7539 to 37.6208),
        Triple("Gorky Park", "Krymsky Val 9, Moscow 119049", 55.7298 to 37.6011),
        Triple("Parque Ibirapuera", "Av. Pedro Álvares Cabral, São Paulo", -23.5874 to -46.6576),
        Triple("Avenida Paulista", "Bela Vista, São Paulo", -23.5614 to -46.6559),
        Triple("Museo del Prado", "C. de Ruiz de Alarcón 23, 28014 Madrid", 40.4138 to -3.6921),
        Triple("Parque del Retiro", "Plaza de la Independencia 7, 28001 Madrid", 40.4153 to -3.6845),
        Triple("Puerta del Sol", "28013 Madrid", 40.4169 to -3.7035)
    )

    /** Gazetteer entries within [radius] m (5 km by default) of the point whose name or address holds [query], nearest first. */
    fun poi(lat: Double, lng: Double, query: String?, radius: Int?): List<Map<String, Any>> = POIS
        .map { it to distance(lat, lng, it.third.first, it.third.second) }
        .filter { (p, d) -> d <= (radius ?: 5000) && (query.isNullOrBlank() || "${p.first} ${p.second}".contains(query.trim(), true)) }
        .sortedBy { it.second }
        .map { (p, _) -> mapOf("name" to p.first, "address" to p.second, "location" to mapOf("lat" to p.third.first, "lng" to p.third.second)) }

}
