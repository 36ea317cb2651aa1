// Stand-in for the app's backend: the endpoints of com.dordalin.datalayer.network.api, their rules and error shapes.
package com.dordalin.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

object AppApi {
    private const val V3 = "api/v3"
    private val PHONE = Regex("""^\+?[0-9]{7,15}$""")
    private val SOCIAL = mapOf("google" to "Google user", "facebook" to "Facebook user")

    fun install(s: AppServer) {
        // sign-up and auth
        s.route("POST", "$V3/signup/as-guest") { c -> c.state.issueTokens(c.state.newUser(c.form["name"], true)) }
        s.route("POST", "$V3/signup/by-phone") { c ->
            val body = c.json()
            val phone = phone(body)
            c.state.phoneSignups[phone] = body.str("name") to (body.bool("createDefaultCircle") ?: true)
            c.state.sendSms(phone)
        }
        s.route("POST", "$V3/signup/by-phone/activate") { c -> if (c.query["id"] != null) activateAddedPhone(c) else activatePhone(c) }
        for ((type, name) in SOCIAL) s.route("POST", "$V3/signup/by-$type") { c ->
            val body = c.json()
            val token = body.str("accessToken")?.takeIf { it.isNotBlank() } ?: throw badRequest("error.invalid_token")
            val user = c.state.userByLogin(type, token)
                ?: c.state.newUser(name, body.bool("createDefaultCircle") ?: true).also { it.logins[type] = token }
            c.state.issueTokens(user)
        }
        s.route("POST", "$V3/auth/refresh") { c -> c.state.refresh(c.form["token"].orEmpty()) ?: throw HttpError(401) }
        s.route("POST", "$V3/auth/logout") { c ->
            val body = c.json()
            val user = c.user
            val lat = body.dbl("lat")
            val lng = body.dbl("lng")
            if (lat != null && lng != null) user.logouts += Sample(lat, lng, now())
            user.geoState = 4
            c.state.revokeTokens(user)
        }

        // logins
        s.route("POST", "$V3/users/{}/logins/phone") { c ->
            val user = c.me()
            val phone = phone(c.json())
            c.state.phoneAdds[phone] = user.id
            c.state.sendSms(phone)
        }
        for (type in listOf("phone", "google", "facebook")) s.route("DELETE", "$V3/users/{}/logins/$type") { c -> c.me().logins.remove(type); Unit }
        for (type in SOCIAL.keys) s.route("POST", "$V3/users/{}/logins/$type") { c ->
            val user = c.me()
            val body = c.json()
            val token = body.str("accessToken")?.takeIf { it.isNotBlank() } ?: throw badRequest("error.invalid_token")
            attachLogin(c.state, user, type, token, body.bool("force") == true)
        }

        // users
        s.route("GET", "$V3/users/{}") { c ->
            val target = c.state.users[c.intParam(0)] ?: throw HttpError(404)
            if (!c.state.sharesCircle(c.user, target)) throw forbidden("Not in your circles")
            userJson(c.state, target, c.user)
        }
        s.route("GET", "$V3/circles/{}/users") { c ->
            val circle = c.state.circles[c.intParam(0)] ?: throw HttpError(404)
            if (c.user.id !in circle.users) throw forbidden("Not a member of this circle")
            circle.users.mapNotNull { c.state.users[it] }.map { userJson(c.state, it, c.user) }
        }
        s.route("GET", "$V3/users/{}/circles/users") { c ->
            val me = c.me()
            c.state.circlesOf(me).flatMap { it.users }.distinct().mapNotNull { c.state.users[it] }.map { userJson(c.state, it, me) }
        }
        s.route("PUT", "$V3/users/{}") { c -> if (c.contentType.startsWith("multipart/")) updateAvatar(c) else updateUser(c) }
        s.route("DELETE", "$V3/users/{}") { c -> c.state.deleteUser(c.me()) }
        s.route("GET", "avatars/{}") { c ->
            val user = c.state.users[c.params[0].substringBefore('-').toIntOrNull() ?: -1]
            Raw("image/jpeg", user?.avatar?.takeIf { user.avatarUrl?.endsWith("/avatars/" + c.params[0]) == true } ?: throw HttpError(404))
        }

        // circles
        s.route("GET", "$V3/users/{}/circles") { c -> c.state.circlesOf(c.me()).map(::groupJson) }
        s.route("POST", "$V3/circles") { c ->
            val body = c.json()
            val name = body.str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: throw badRequest("error_name_required")
            val user = c.user
            if (!user.paid && c.state.circles.values.count { it.creatorId == user.id } >= ServerState.FREE_CIRCLES)
                throw forbidden("A subscription is needed for more circles", SUBSCRIPTION_NEEDED)
            groupJson(c.state.newCircle(user, name, body.str("color") ?: "4A90E2", false))
        }
        s.route("PUT", "$V3/circles/{}") { c ->
            val circle = ownCircle(c)
            val body = c.json()
            body.str("name")?.let { circle.name = it.trim().takeIf { it.isNotEmpty() } ?: throw badRequest("error_name_required") }
            body.str("color")?.let { circle.color = it }
            Unit
        }
        s.route("DELETE", "$V3/circles/{}") { c ->
            val circle = ownCircle(c)
            circle.users.toList().mapNotNull { c.state.users[it] }.forEach { c.state.leave(circle, it) }
        }
        s.route("POST", "$V3/circles/join") { c ->
            val code = c.form["joinCode"]?.trim()?.toIntOrNull()
            val circle = c.state.circles.values.firstOrNull { it.joinCode == code } ?: throw badRequest("error.invalid_join_code")
            circle.users += c.user.id
            groupJson(circle)
        }
        s.route("DELETE", "$V3/circles/{}/users/{}") { c ->
            val circle = c.state.circles[c.intParam(0)] ?: throw HttpError(404)
            val target = c.state.users[c.intParam(1)]?.takeIf { it.id in circle.users } ?: throw HttpError(404)
            if (c.user.id != target.id && c.user.id != circle.creatorId) throw forbidden("Only the circle's creator can remove others")
            c.state.leave(circle, target)
        }

        // places
        s.route("GET", "$V3/users/{}/circles/places") { c -> c.state.placesOf(c.me()).map { placeJson(c.state, it) } }
        s.route("GET", "$V3/places/poi") { c ->
            c.user
            val lat = c.query["lat"]?.toDoubleOrNull() ?: throw badRequest("error.invalid_location")
            val lng = c.query["lng"]?.toDoubleOrNull() ?: throw badRequest("error.invalid_location")
            Routes.poi(lat, lng, c.query["query"], c.query["radius"]?.toIntOrNull())
        }
        s.route("POST", "$V3/places") { c ->
            val user = c.user
            val body = c.json()
            if (!user.paid && c.state.places.values.count { it.ownerId == user.id } >= ServerState.FREE_PLACES)
                throw forbidden("A subscription is needed for more places", SUBSCRIPTION_NEEDED)
            val place = Place(c.state.newId(), user.id)
            fillPlace(c, place, body, true)
            c.state.places[place.id] = place
            placeJson(c.state, place)
        }
        s.route("PUT", "$V3/places/{}") { c ->
            val place = visiblePlace(c)
            if (c.state.isLocked(place)) throw forbidden("A subscription is needed for this place", SUBSCRIPTION_NEEDED)
            fillPlace(c, place, c.json(), false)
        }
        s.route("DELETE", "$V3/places/{}") { c -> c.state.places.remove(visiblePlace(c).id); Unit }

        // location, check-in, receipts, emergency contacts
        s.route("POST", "$V3/users/{}/location") { c ->
            val body = c.json()
            val (lat, lng) = latLng(body)
            c.me().locations += Sample(lat, lng, body.int("at")?.toLong() ?: now(), body.int("type") ?: 0)
            Unit
        }
        s.route("POST", "$V3/users/{}/check-in") { c ->
            val user = c.me()
            val body = c.json()
            val ids = body.ints("circlesIds").orEmpty()
            if (ids.isEmpty()) throw badRequest("error.no_circles")
            if (ids.any { id -> c.state.circles[id]?.users?.contains(user.id) != true }) throw forbidden("Not a member of these circles")
            val (lat, lng) = latLng(body)
            val at = Sample(lat, lng, now())
            user.locations += at
            user.checkIns += at to (body.str("name") ?: "")
            Unit
        }
        s.route("POST", "$V3/users/{}/google-play-purchase") { c ->
            val user = c.me()
            val body = c.json()
            val product = body.str("productId") ?: throw badRequest("error.invalid_receipt")
            val token = body.str("purchaseToken") ?: throw badRequest("error.invalid_receipt")
            user.receipts += product to token
            if (!c.state.receiptVerifier(product, token)) throw badRequest("error.invalid_receipt")
            c.state.markPaid(user.id, if (product.contains("month", true)) 31 else 366, "google_play")
        }
        s.route("GET", "$V3/users/{}/contacts") { c -> c.me().contacts.map { mapOf("phone" to it) } }
        s.route("POST", "$V3/users/{}/contacts") { c -> c.me().contacts += phone(c.json()); Unit }
        s.route("DELETE", "$V3/users/{}/contacts/{}") { c -> if (!c.me().contacts.remove(c.params[1])) throw HttpError(404) }

        // routes and driving
        s.route("GET", "api/v3.1/users/{}/users/{}/route") { c ->
            val me = c.me()
            val target = watched(c, me)
            val before = c.query["before"]?.toLongOrNull() ?: now()
            if (!me.paid && before < now() - Routes.FREE_HISTORY) throw badRequest("error_before_out_of_allowed_bounds")
            Routes.routes(target, c.state.placesOf(target)).filter { it.startedAt <= before }.take(Routes.PAGE).map { it.json }
        }
        for ((suffix, pick) in listOf<Pair<String, (Routes.Item) -> Any>>("" to { it.result!! }, "/route" to { it.json }))
            s.route("GET", "$V3/users/{}/users/{}/drive-protection$suffix") { c ->
                val target = watched(c, c.me())
                val zone = ZoneId.systemDefault()
                val from = day(c.query["from"]).atStartOfDay(zone).toEpochSecond()
                val to = day(c.query["to"]).plusDays(1).atStartOfDay(zone).toEpochSecond()
                Routes.routes(target).filter { it.result != null && it.startedAt >= from && it.startedAt < to }.map(pick)
            }
    }

    private fun activatePhone(c: Call): Any {
        val body = c.json()
        val phone = phone(body)
        c.state.checkSms(phone, body.str("code").orEmpty())
        c.state.consumeSms(phone)
        val (name, circle) = c.state.phoneSignups.remove(phone) ?: (null to true)
        val user = c.state.userByLogin("phone", phone) ?: c.state.newUser(name, circle).also { it.logins["phone"] = phone }
        return c.state.issueTokens(user)
    }

    private fun activateAddedPhone(c: Call) {
        val user = c.user
        if (c.query["id"] != user.id.toString()) throw forbidden("Not your account")
        val body = c.json()
        val phone = phone(body)
        if (c.state.phoneAdds[phone] != user.id) throw badRequest("error.invalid_code")
        c.state.checkSms(phone, body.str("code").orEmpty())
        attachLogin(c.state, user, "phone", phone, body.bool("force") == true)
        c.state.consumeSms(phone)
        c.state.phoneAdds.remove(phone)
    }

    /** Gives [user] the login; one that belongs to another account moves only when [force] is set. */
    private fun attachLogin(state: ServerState, user: User, type: String, id: String, force: Boolean) {
        val owner = state.userByLogin(type, id)
        if (owner != null && owner !== user) {
            if (!force) throw badRequest("error_loginId_already_exists")
            owner.logins.remove(type)
        }
        user.logins[type] = id
    }

    private fun updateUser(c: Call): Any {
        val user = c.me()
        val body = c.json()
        body.bool("isDriveProtectionEnabled")?.let { on ->
            if (on && !user.paid) throw forbidden("A subscription is needed for drive protection", SUBSCRIPTION_NEEDED)
            if (on && user.driveProtectionToken == null) user.driveProtectionToken = UUID.randomUUID().toString()
            user.driveProtection = on
        }
        body.str("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { user.name = it }
        body.int("batteryLevel")?.let { user.batteryLevel = it }
        body.str("pushNotificationsDeviceId")?.let { user.pushId = it }
        body.str("pushNotificationsTokenType")?.let { user.pushType = it }
        body.str("lang")?.let { user.lang = it }
        body.bool("inEmergency")?.let { user.inEmergency = it }
        body.str("emergencyText")?.let { user.emergencyText = it }
        body.int("geoState")?.let { user.geoState = it }
        body.bool("hasBeenInitialized")?.let { user.hasBeenInitialized = it }
        body.str("appsflyerId")?.let { user.appsflyerId = it }
        body.int("avatar")?.let { user.avatarId = it; user.avatarUrl = null; user.avatar = null }
        return mapOf("avatarUrl" to user.avatarUrl, "driveProtectionToken" to user.driveProtectionToken)
    }

    /** The multipart part named `avatar` becomes the user's picture, served under /avatars/. */
    private fun updateAvatar(c: Call): Any {
        val user = c.me()
        val boundary = c.contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: throw badRequest("error.invalid_body")
        val raw = String(c.bytes, Charsets.ISO_8859_1)
        val part = raw.split("--$boundary").firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"avatar\"") }
            ?: throw badRequest("error.invalid_body")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        if (content.isEmpty()) throw badRequest("error.invalid_body")
        user.avatar = content.toByteArray(Charsets.ISO_8859_1)
        user.avatarId = null
        user.avatarUrl = "${c.state.baseUrl}/avatars/${user.id}-${System.nanoTime()}.jpeg"
        return mapOf("avatarUrl" to user.avatarUrl, "driveProtectionToken" to user.driveProtectionToken)
    }

    private fun ownCircle(c: Call): Circle {
        val circle = c.state.circles[c.intParam(0)] ?: throw HttpError(404)
        if (c.user.id !in circle.users) throw forbidden("Not a member of this circle")
        if (c.user.id != circle.creatorId) throw forbidden("Only the circle's creator can change it")
        return circle
    }

    private fun visiblePlace(c: Call): Place {
        val place = c.state.places[c.intParam(0)] ?: throw HttpError(404)
        if (place !in c.state.placesOf(c.user)) throw forbidden("Not a place of your circles")
        return place
    }

    private fun fillPlace(c: Call, place: Place, body: JsonObject, create: Boolean) {
        val (lat, lon) = latLng(body, "lon").takeIf { create || body.has("lat") } ?: (place.lat to place.lon)
        val radius = body.int("radius") ?: place.radius
        if (radius <= 0) throw badRequest("error.invalid_radius")
        val mine = c.state.circlesOf(c.user).map { it.id }
        val circles = body.ints("circles")
        if (circles != null && circles.any { it !in mine }) throw forbidden("Not a member of these circles")
        place.lat = lat
        place.lon = lon
        place.radius = radius
        body.int("type")?.let { place.type = it }
        body.int("iconId")?.let { place.iconId = it }
        if (create || body.has("name")) place.name = body.str("name")
        if (create || body.has("address")) place.address = body.str("address")
        if (circles != null || create) {
            place.circles.clear()
            place.circles += circles?.takeIf { it.isNotEmpty() || !create } ?: mine
        }
    }

    private fun latLng(body: JsonObject, lonKey: String = "lng"): Pair<Double, Double> {
        val lat = body.dbl("lat") ?: Double.NaN
        val lon = body.dbl(lonKey) ?: Double.NaN
        if (!(lat in -90.0..90.0 && lon in -180.0..180.0)) throw badRequest("error.invalid_location")
        return lat to lon
    }

    private fun phone(body: JsonObject): String {
        val phone = body.str("phone")?.replace(Regex("[ ()-]"), "") ?: ""
        if (!PHONE.matches(phone)) throw badRequest("error_phone_invalid")
        return phone
    }

    private fun day(s: String?): LocalDate = try {
        LocalDate.parse(s)
    } catch (e: Exception) {
        throw badRequest("error.invalid_date")
    }

    /** The user named by path parameter 1, whom [me] may watch (self or a circle member). */
    private fun watched(c: Call, me: User): User {
        val target = c.state.users[c.intParam(1)] ?: throw HttpError(404)
        if (!c.state.sharesCircle(me, target)) throw forbidden("Not in your circles")
        return target
    }

    private fun groupJson(g: Circle) = mapOf(
        "id" to g.id, "name" to g.name, "color" to g.color, "joinCode" to g.joinCode, "creatorId" to g.creatorId,
        "isDefault" to g.isDefault, "isManaged" to false, "users" to g.users.toList()
    )

    private fun placeJson(state: ServerState, p: Place) = mapOf(
        "id" to p.id, "lat" to p.lat, "lon" to p.lon, "radius" to p.radius, "type" to p.type, "address" to p.address,
        "circles" to p.circles.toList(), "iconId" to p.iconId, "isLocked" to state.isLocked(p), "name" to p.name, "userId" to p.ownerId
    )

    private fun userJson(state: ServerState, u: User, viewer: User): Map<String, Any?> {
        val at = u.position
        return mapOf(
            "id" to u.id, "avatarId" to u.avatarId, "avatarUrl" to u.avatarUrl, "batteryLevel" to u.batteryLevel,
            "driveProtectionToken" to u.driveProtectionToken.takeIf { u === viewer },
            "geoState" to u.geoState, "inEmergency" to u.inEmergency,
            "isDriveProtectionCanBeEnabled" to u.paid, "isDriveProtectionEnabled" to u.driveProtection,
            "isSubscriptionActive" to u.paid, "lang" to u.lang, "name" to u.name,
            "position" to at?.let { mapOf("lat" to it.lat, "lon" to it.lon, "updatedAt" to it.at, "isInvisible" to (u.geoState == 4)) },
            "subscriptionExpiresAt" to u.paidUntil.takeIf { u.paid }, "subscriptionType" to u.subscriptionType.takeIf { u.paid },
            "logins" to u.logins.map { (type, id) -> mapOf("id" to id, "type" to type) },
            "hasBeenInitialized" to u.hasBeenInitialized
        )
    }
}
