// Stand-in for the tracking SDK's backend (com.pelnorix.v2.sdk.server.rest.api.*): heartbeats, track uploads, trips, tags, origins, statistics, real-time location, car service.
package com.dordalin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.WeakHashMap
import java.util.zip.ZipInputStream
import kotlin.math.abs

/** One point of an uploaded track; [at] in milliseconds, [speed] in km/h. */
class TripPoint(
    val number: Int, val lat: Double, val lon: Double, val at: Long, val speed: Double, val meters: Double,
    val height: Double, val course: Double, val yaw: Double, val lateral: Double, val phone: Boolean
)

/** A track the SDK uploaded, with what the server works out of it. */
class Trip(val token: String, val points: List<TripPoint>, val startReason: String?, val stopReason: String?) {
    var updated = System.currentTimeMillis()
    var origin = SdkApi.ORIGINS.first().first
    var originChanged = false
    /** tag, type, source */
    val tags = mutableListOf<Triple<String, String, String?>>()

    val start get() = points.first().at
    val end get() = points.last().at
    var km = 0.0; var minutes = 0.0; var overKm = 0.0; var over20Km = 0.0
    var phoneMin = 0.0; var phoneOverMin = 0.0; var nightMin = 0.0; var rushMin = 0.0
    var accelerations = 0; var brakings = 0; var cornerings = 0
    /** Per point: 0 none, 1 harsh acceleration, 2 harsh braking, 3 harsh cornering */
    val alerts = IntArray(points.size)

    init {
        val hour = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        for (k in 1 until points.size) {
            val a = points[k - 1]
            val b = points[k]
            val dKm = Routes.distance(a.lat, a.lon, b.lat, b.lon) / 1000
            val dMin = (b.at - a.at).coerceAtLeast(0) / 60000.0
            km += dKm
            minutes += dMin
            if (b.speed > SdkApi.SPEED_LIMIT) overKm += dKm
            if (b.speed > SdkApi.SPEED_LIMIT + 20) over20Km += dKm
            if (b.phone) phoneMin += dMin
            if (b.phone && b.speed > SdkApi.SPEED_LIMIT) phoneOverMin += dMin
            hour.timeInMillis = b.at
            when (hour.get(java.util.Calendar.HOUR_OF_DAY)) {
                22, 23, 0, 1, 2, 3, 4, 5 -> nightMin += dMin
                7, 8, 9, 17, 18, 19 -> rushMin += dMin
            }
            val accel = (b.speed - a.speed) / 3.6 / ((b.at - a.at) / 1000.0).coerceAtLeast(1.0)
            alerts[k] = when {
                accel >= SdkApi.HARSH -> 1.also { accelerations++ }
                accel <= -SdkApi.HARSH -> 2.also { brakings++ }
                abs(b.lateral) >= SdkApi.HARSH -> 3.also { cornerings++ }
                else -> 0
            }
        }
    }

    private fun share(part: Double) = if (minutes > 0) part / minutes else 0.0
    val ratingAcceleration100 get() = (100 - 10 * accelerations).coerceAtLeast(0).toDouble()
    val ratingBraking100 get() = (100 - 10 * brakings).coerceAtLeast(0).toDouble()
    val ratingCornering100 get() = (100 - 10 * cornerings).coerceAtLeast(0).toDouble()
    val ratingSpeeding100 get() = if (km > 0) 100 * (1 - overKm / km) else 100.0
    val ratingPhone100 get() = 100 * (1 - share(phoneMin))
    val ratingTimeOfDay100 get() = 100 * (1 - share(nightMin) / 2 - share(rushMin) / 4)
    val rating100 get() = listOf(ratingAcceleration100, ratingBraking100, ratingCornering100, ratingSpeeding100, ratingPhone100, ratingTimeOfDay100).average()
}

/** What the SDK of one device (a user's drive-protection token) sent, and the switches its heartbeat answers with. */
class SdkDevice(val token: String) {
    var logging = false
    var realTime = false
    val heartbeats = mutableListOf<JsonObject>()
    val trips = mutableListOf<Trip>()
    val realTimeLocations = mutableListOf<JsonObject>()
    val elmDevices = mutableListOf<JsonObject>()
}

class SdkBackend {
    val devices = HashMap<String, SdkDevice>()
}

private val backends = WeakHashMap<ServerState, SdkBackend>()

/** The SDK side of the server's state; a test reads it or sets a device's switches here. */
val ServerState.sdk: SdkBackend get() = synchronized(backends) { backends.getOrPut(this) { SdkBackend() } }

object SdkApi {
    const val SPEED_LIMIT = 90.0   // km/h
    const val HARSH = 3.0          // m/s²
    /** code to name; the first one is a trip's origin until it is changed */
    val ORIGINS = listOf("OriginalDriver" to "Driver", "Passenger" to "Passenger", "Bus" to "Bus", "Taxi" to "Taxi",
        "Train" to "Train", "Motorcycle" to "Motorcycle", "Bicycle" to "Bicycle", "Other" to "Other")
    private val PERIODS = mapOf("Day" to 1, "Week" to 7, "Two weeks" to 14)

    fun install(s: AppServer) {
        s.route("POST", "v1/heartbeat/put") { c ->
            val (user, device) = device(c)
            device.heartbeats += c.json()
            mapOf("Code" to 200, "EnableTracking" to user.driveProtection, "EnableLogging" to device.logging,
                "EnableRealTimeLocation" to device.realTime)
        }
        s.route("POST", "incoming/upload_compressed_track/v2") { c ->
            val (user, device) = device(c)
            val track = unzipTrack(c.bytes).getAsJsonObject("Track") ?: throw HttpError(400)
            val points = track.getAsJsonArray("Points")?.map { it.asJsonObject }.orEmpty().map(::point).sortedBy { it.at }
            if (points.isNotEmpty()) {
                device.trips += Trip(UUID.randomUUID().toString(), points, track.str("StartReason"), track.str("StopReason"))
                c.state.recordTrack(user, points.map { Sample(it.lat, it.lon, it.at / 1000, speed = it.speed, phoneUsage = it.phone) })
            }
            result()
        }
        // trips
        s.route("GET", "track/get_short_list/v1") { c -> result("Tracks" to trips(c).map(::short)) }
        s.route("GET", "track/get_short_list_page/v1") { c ->
            val count = c.query["Count"]?.toIntOrNull() ?: 20
            val page = (c.query["Page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            result("Tracks" to between(c).drop((page - 1) * count).take(count).map(::short))
        }
        s.route("POST", "track/get_tracks_with_address_by_ids/v1") { c ->
            val tokens = c.json().getAsJsonArray("TrackTokens")?.map { it.asString }.orEmpty()
            result("Tracks" to trips(c).filter { it.token in tokens }.map { track(it, false) })
        }
        s.route("GET", "track/get_tracks_offset/v1") { c ->
            val offset = c.query["Offset"]?.toIntOrNull() ?: 0
            result("Tracks" to between(c).drop(offset).take(c.query["Size"]?.toIntOrNull() ?: 20).map { track(it, false) })
        }
        s.route("GET", "track/get_track/v1") { c -> findTrip(c, c.query["TrackToken"])?.let { result("Track" to track(it, true)) } ?: notFound() }
        s.route("GET", "track/get_track_origin_dict/v1") { c ->
            device(c)
            result("Origins" to ORIGINS.map { (code, name) -> mapOf("Name" to name, "Code" to code, "CanBeSelected" to true) })
        }
        s.route("POST", "track/change_track_origin/v1") { c ->
            val body = c.json()
            val trip = findTrip(c, body.str("TrackToken")) ?: return@route notFound()
            val code = body.str("TrackOriginCode")
            if (ORIGINS.none { it.first == code }) return@route error(400, "Unknown origin code")
            trip.origin = code!!
            trip.originChanged = true
            trip.updated = System.currentTimeMillis()
            result()
        }
        // tags
        s.route("GET", "tags/get/v1/{}") { c -> findTrip(c, c.params[0])?.let { result("Tags" to tags(it.tags)) } ?: notFound() }
        for (add in listOf(true, false)) s.route("POST", "tags/${if (add) "add" else "remove"}/v1/{}") { c ->
            val trip = findTrip(c, c.params[0]) ?: return@route notFound()
            val asked = c.json().getAsJsonArray("Tags")?.map { it.asJsonObject }.orEmpty()
                .mapNotNull { t -> t.str("Tag")?.let { Triple(it, t.str("Type") ?: "Sdk", t.str("Source")) } }
            val changed = if (add) asked.filter { a -> trip.tags.none { it.first == a.first } }.distinctBy { it.first }
                else trip.tags.filter { t -> asked.any { it.first == t.first } }
            if (add) trip.tags += changed else trip.tags -= changed.toSet()
            if (changed.isNotEmpty()) trip.updated = System.currentTimeMillis()
            result("Tags" to tags(changed))
        }
        // statistics
        s.route("GET", "api/v1/Dashboard") { c ->
            val t = period(c)
            val rating = avg(t) { it.rating100 }
            result("Rating" to rating, "Discount" to ((rating - 60) / 2).coerceIn(0, 20),
                "DrivingLevel" to avg(t) { (it.ratingAcceleration100 + it.ratingBraking100 + it.ratingCornering100) / 3 },
                "SpeedLevel" to avg(t) { it.ratingSpeeding100 }, "MileageLevel" to mileageRating(t),
                "PhoneLevel" to avg(t) { it.ratingPhone100 }, "TimeOfDayScore" to avg(t) { it.ratingTimeOfDay100 })
        }
        s.route("GET", "api/v1/Driving") { c ->
            val t = period(c)
            val km = t.sumOf { it.km }
            val brakings = t.sumOf { it.brakings }
            val accelerations = t.sumOf { it.accelerations }
            result("DrivingRating" to avg(t) { (it.ratingAcceleration100 + it.ratingBraking100 + it.ratingCornering100) / 3 },
                "HeavyBrakingFrequencyFor100Km" to per100(brakings.toDouble(), km), "ActiveAccelerationFrequencyFor100Km" to per100(accelerations.toDouble(), km),
                "HeavyBrakingCountForPeriod" to brakings, "ActiveAccelerationCountForPeriod" to accelerations,
                "HeavyBrakingDiagram" to diagram(t) { it.brakings.toDouble() }, "ActiveAccelerationDiagram" to diagram(t) { it.accelerations.toDouble() })
        }
        s.route("GET", "api/v1/Speed") { c ->
            val t = period(c)
            val km = t.sumOf { it.km }
            val speeds = t.flatMap { it.points }.map { it.speed }
            result("SpeedRating" to avg(t) { it.ratingSpeeding100 }, "DrivingOverSpeedLimitFor100Km" to per100(t.sumOf { it.overKm }, km).toFloat(),
                "DrivingOverSpeedLimitMore20KmFor100Km" to per100(t.sumOf { it.over20Km }, km).toFloat(),
                "MaximumSpeed" to (speeds.maxOrNull() ?: 0.0).toInt(), "AverageSpeed" to (if (speeds.isEmpty()) 0 else speeds.average().toInt()),
                "DrivingOverSpeedLimitDiagram" to diagram(t) { it.overKm }, "DrivingOverSpeedLimitMore20KmDiagram" to diagram(t) { it.over20Km })
        }
        s.route("GET", "api/v1/Mileage") { c ->
            val t = period(c)
            val km = t.sumOf { it.km }
            val days = days(c, t)
            result("MileageRating" to mileageRating(t), "AverageMileageForWeek" to (km / days * 7).toFloat(),
                "AverageMileageForMonth" to (km / days * 30).toFloat(), "MileageSummary" to km.toFloat(),
                "ExpectedYearMileage" to (km / days * 365).toFloat(), "MileageDiagram" to diagram(t) { it.km })
        }
        s.route("GET", "api/v1/Phone") { c ->
            val t = period(c)
            result("PhoneRating" to avg(t) { it.ratingPhone100 }, "UsingPhoneWhileDriving" to t.sumOf { it.phoneMin }.toInt(),
                "UsingPhoneWhileDrivingOverSpeedLimit" to t.sumOf { it.phoneOverMin }.toInt(),
                "UsingPhoneWhileDrivingDiagram" to diagram(t) { it.phoneMin }, "UsingPhoneWhileDrivingOverSpeedLimitDiagram" to diagram(t) { it.phoneOverMin })
        }
        s.route("GET", "api/v1/DrivingTime") { c ->
            val t = period(c)
            val minutes = t.sumOf { it.minutes }
            result("DailyAverageDrivingTimeMin" to minutes / days(c, t), "NightHours" to t.sumOf { it.nightMin } / 60,
                "RushHours" to t.sumOf { it.rushMin } / 60, "TotalDriveTimeHours" to minutes / 60,
                "RatingTimeOfDay" to avg(t) { it.ratingTimeOfDay100 }.toDouble(),
                "NightHoursDiagram" to diagram(t) { it.nightMin / 60 }, "RushHoursDiagram" to diagram(t) { it.rushMin / 60 },
                "DayHoursDiagram" to diagram(t) { (it.minutes - it.nightMin - it.rushMin) / 60 })
        }
        // real-time location
        s.route("POST", "v1/realtime/location") { c ->
            val (user, device) = device(c)
            val body = c.json()
            val lat = body.dbl("Latitude") ?: throw HttpError(400)
            val lon = body.dbl("Longitude") ?: throw HttpError(400)
            device.realTimeLocations += body
            user.locations += Sample(lat, lon, parseDate(body.str("GpsTime"))?.div(1000) ?: now())
            mapOf("Code" to 200)
        }
        // car service: the server knows no vehicles
        s.route("GET", "carservice/v1/vehicles") { c -> device(c); common(mapOf("cars" to emptyList<Any>())) }
        for (path in listOf("elm/settings", "elm/masks")) s.route("GET", "carservice/v1/$path") { c -> device(c); common(emptyMap<String, Any>()) }
        s.route("GET", "carservice/v1/vehicles/{}/devices") { device(it); mapOf("status" to 404, "title" to "Vehicle not found") }
        s.route("POST", "carservice/v1/elm/register") { c ->
            val device = device(c).second
            device.elmDevices += c.json()
            common(device.elmDevices.size)
        }
        s.route("POST", "carservice/v1/elm/link") { device(it); mapOf("status" to 404, "title" to "Vehicle not found") }
    }

    private fun device(c: Call): Pair<User, SdkDevice> {
        val token = c.header("DeviceToken")
        val user = c.state.userByDeviceToken(token) ?: throw HttpError(401)
        return user to c.state.sdk.devices.getOrPut(token!!) { SdkDevice(token) }
    }

    private fun trips(c: Call) = device(c).second.trips.sortedByDescending { it.start }

    private fun findTrip(c: Call, token: String?) = device(c).second.trips.firstOrNull { it.token == token }

    private fun between(c: Call): List<Trip> {
        val from = parseDate(c.query["StartDate"]) ?: Long.MIN_VALUE
        val to = parseDate(c.query["EndDate"]) ?: Long.MAX_VALUE
        return trips(c).filter { it.start in from..to }
    }

    /** The trips of the `interval` query (Day, Week, Two weeks, AllTime), with the `tag` query if one is given. */
    private fun period(c: Call): List<Trip> {
        val from = PERIODS[c.query["interval"]]?.let { System.currentTimeMillis() - it * 86_400_000L } ?: Long.MIN_VALUE
        val tag = c.query["tag"]
        return trips(c).filter { it.start >= from && (tag == null || it.tags.any { t -> t.first == tag }) }
    }

    private fun days(c: Call, t: List<Trip>): Double = PERIODS[c.query["interval"]]?.toDouble()
        ?: ((System.currentTimeMillis() - (t.minOfOrNull { it.start } ?: 0L)) / 86_400_000.0).coerceIn(1.0, 36500.0)

    private fun avg(t: List<Trip>, f: (Trip) -> Double): Int = if (t.isEmpty()) 0 else t.map(f).average().toInt()

    /** Fewer kilometres, less exposure: 100 up to 50 km a day, down to 0 at 250. */
    private fun mileageRating(t: List<Trip>): Int {
        if (t.isEmpty()) return 0
        val perDay = t.sumOf { it.km } / t.map { day(it.start) }.distinct().size
        return (100 - (perDay - 50) / 2).toInt().coerceIn(0, 100)
    }

    private fun per100(value: Double, km: Double) = if (km > 0) (value * 100 / km).toInt() else 0

    private fun diagram(t: List<Trip>, value: (Trip) -> Double) = t.groupBy { day(it.start) }.toSortedMap()
        .map { (date, trips) -> mapOf("Date" to date, "Value" to trips.sumOf(value).toInt()) }

    private fun result(vararg fields: Pair<String, Any?>) = mapOf("Result" to mapOf("Code" to 200, *fields))

    private fun error(code: Int, message: String) = mapOf("Error" to mapOf("Code" to code, "Message" to message))

    private fun notFound() = error(404, "Track not found")

    private fun common(result: Any) = mapOf("result" to result, "status" to 200, "title" to "OK")

    private fun short(t: Trip) = mapOf("TrackToken" to t.token, "DateUpdated" to format(t.updated))

    private fun tags(tags: List<Triple<String, String, String?>>) = tags.map { mapOf("Tag" to it.first, "Type" to it.second, "Source" to it.third) }

    private fun track(t: Trip, withPoints: Boolean): Map<String, Any?> {
        val json = linkedMapOf<String, Any?>(
            "TrackToken" to t.token, "StartDate" to format(t.start), "EndDate" to format(t.end),
            "Distance" to t.km, "Duration" to t.minutes, "AccelerationCount" to t.accelerations, "DecelerationCount" to t.brakings,
            "PhoneUsage" to t.phoneMin, "OriginalCode" to t.origin, "HasOriginChanged" to t.originChanged,
            "MidOverSpeedMileage" to t.overKm, "HighOverSpeedMileage" to t.over20Km, "Tags" to tags(t.tags)
        )
        val ratings = listOf("" to t.rating100, "Cornering" to t.ratingCornering100, "Acceleration" to t.ratingAcceleration100,
            "Braking" to t.ratingBraking100, "Speeding" to t.ratingSpeeding100, "PhoneDistraction" to t.ratingPhone100, "TimeOfDay" to t.ratingTimeOfDay100)
        for ((name, value) in ratings) {
            json["Rating${name}100"] = value
            json["Rating$name"] = value / 20   // 0..5
        }
        if (withPoints) json["Points"] = t.points.mapIndexed { k, p ->
            mapOf("Number" to p.number, "TotalMeters" to p.meters, "Speed" to p.speed, "PointDate" to format(p.at),
                "Latitude" to p.lat, "Longitude" to p.lon, "Height" to p.height, "Course" to p.course, "Yaw" to p.yaw, "Lateral" to p.lateral,
                "AlertType" to t.alerts[k], "MidSpeed" to (if (p.speed > SPEED_LIMIT) 1 else 0),
                "High" to when { p.speed > SPEED_LIMIT + 20 -> "High"; p.speed > SPEED_LIMIT -> "Mid"; else -> "Normal" },
                "SpeedLimit" to SPEED_LIMIT, "PhoneUsage" to p.phone, "Cornering" to (t.alerts[k] == 3))
        }
        return json
    }

    private fun unzipTrack(bytes: ByteArray): JsonObject = ZipInputStream(bytes.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.firstOrNull { it.name.endsWith(".json") } ?: throw HttpError(400)
        JsonParser.parseString(String(zip.readBytes(), Charsets.UTF_8)).asJsonObject
    }

    private fun point(p: JsonObject) = TripPoint(
        p.int("Number") ?: 0, p.dbl("Latitude") ?: 0.0, p.dbl("Longitude") ?: 0.0,
        parseDate(p.str("PointDate")) ?: ((p.get("TickTimestamp")?.asLong ?: 0L) * 1000),
        p.dbl("Speed") ?: 0.0, p.dbl("TotalMeters") ?: 0.0, p.dbl("Height") ?: 0.0, p.dbl("Course") ?: 0.0,
        p.dbl("Yaw") ?: 0.0, p.dbl("Lateral") ?: 0.0, p.bool("ScreenEnabled") == true && p.bool("DeviceBlocked") == false
    )

    private fun dateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** The SDK's server date format (DateUtils.convertTimeToServerFormat). */
    fun format(ms: Long): String = dateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(ms)

    private fun day(ms: Long): String = dateFormat("yyyy-MM-dd").format(ms)

    fun parseDate(s: String?): Long? = s?.let { text ->
        listOf("yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull {
            runCatching { dateFormat(it).parse(text)?.time }.getOrNull()
        }
    }
}
