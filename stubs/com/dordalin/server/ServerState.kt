// Stand-in for the app's backend: its in-memory data (users, tokens, logins, circles, places, locations) and rules.
package com.dordalin.server

import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A location the server received: a location post, a logout, or a point of an SDK track. */
class Sample(
    val lat: Double, val lon: Double, val at: Long, val type: Int = 0,
    val speed: Double? = null, val phoneUsage: Boolean = false
)

class User(val id: Int, var name: String) {
    var avatarId: Int? = null
    var avatarUrl: String? = null
    var avatar: ByteArray? = null
    var batteryLevel: Int? = null
    var driveProtectionToken: String? = null
    var driveProtection = false
    var geoState: Int? = null
    var inEmergency = false
    var emergencyText: String? = null
    var lang: String? = null
    var hasBeenInitialized = false
    var pushId: String? = null
    var pushType: String? = null
    var appsflyerId: String? = null
    var paidUntil = 0L
    var subscriptionType: String? = null
    val logins = LinkedHashMap<String, String>()
    val contacts = LinkedHashSet<String>()
    val locations = mutableListOf<Sample>()
    val logouts = mutableListOf<Sample>()
    val tracks = mutableListOf<List<Sample>>()
    val checkIns = mutableListOf<Pair<Sample, String>>()
    val receipts = mutableListOf<Pair<String, String>>()

    val paid get() = paidUntil > now()
    val position get() = (locations + logouts).sortedBy { it.at }.lastOrNull()
}

class Circle(val id: Int, var name: String, var color: String, val joinCode: Int, var creatorId: Int, val isDefault: Boolean) {
    val users = LinkedHashSet<Int>()
}

class Place(val id: Int, val ownerId: Int) {
    var name: String? = null
    var lat = 0.0
    var lon = 0.0
    var radius = 0
    var type = 0
    var iconId = 0
    var address: String? = null
    val circles = LinkedHashSet<Int>()
}

fun now() = System.currentTimeMillis() / 1000

class ServerState {
    /** Set by [AppServer.start]; avatar URLs point here. */
    var baseUrl = ""
    /** Seconds an access token stays valid. */
    var accessTokenTtl = 3600L
    /** Called with (phone, code) for every SMS the server "sends". */
    var smsListener: (String, String) -> Unit = { _, _ -> }
    /** Play receipts are checked with Google; there is none here, so none verifies unless a test says so. */
    var receiptVerifier: (productId: String, purchaseToken: String) -> Boolean = { _, _ -> false }

    val users = LinkedHashMap<Int, User>()
    val circles = LinkedHashMap<Int, Circle>()
    val places = LinkedHashMap<Int, Place>()
    private val accessTokens = HashMap<String, Pair<Int, Long>>()
    private val refreshTokens = HashMap<String, Int>()
    private val smsCodes = HashMap<String, String>()
    /** Phone sign-ups waiting for their code: phone to (name, createDefaultCircle). */
    val phoneSignups = HashMap<String, Pair<String?, Boolean>>()
    /** Phone logins added to an account and waiting for their code: phone to user id. */
    val phoneAdds = HashMap<String, Int>()
    private var nextId = 1
    private val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }

    @Synchronized fun smsCode(phone: String): String? = smsCodes[phone]

    /** A test's own call: [userId] has a subscription for [days]. */
    @Synchronized fun markPaid(userId: Int, days: Int = 30, type: String = "google_play") {
        val user = users.getValue(userId)
        user.paidUntil = now() + days * 86400L
        user.subscriptionType = type
    }

    /** A test's own call: every access token issued so far stops being accepted (as if expired). */
    @Synchronized fun expireAccessTokens() = accessTokens.clear()

    fun userByDeviceToken(token: String?): User? = users.values.firstOrNull { token != null && it.driveProtectionToken == token }

    /** An SDK track of [user]: it becomes a drive in the routes and the driving stats. */
    @Synchronized fun recordTrack(user: User, points: List<Sample>) {
        if (points.size > 1) user.tracks += points.sortedBy { it.at }
    }

    fun newId() = nextId++

    fun newUser(name: String?, createDefaultCircle: Boolean): User {
        val user = User(newId(), name?.takeIf { it.isNotBlank() } ?: "User")
        users[user.id] = user
        if (createDefaultCircle) newCircle(user, "Family", "4A90E2", true)
        return user
    }

    fun newCircle(creator: User, name: String, color: String, isDefault: Boolean): Circle {
        var code: Int
        do code = 100000 + random.nextInt(900000) while (circles.values.any { it.joinCode == code })
        return Circle(newId(), name, color, code, creator.id, isDefault).also {
            it.users += creator.id
            circles[it.id] = it
        }
    }

    fun circlesOf(user: User) = circles.values.filter { user.id in it.users }

    fun sharesCircle(a: User, b: User) = a.id == b.id || circlesOf(a).any { b.id in it.users }

    fun placesOf(user: User): List<Place> {
        val mine = circlesOf(user).map { it.id }.toSet()
        return places.values.filter { p -> p.circles.any { it in mine } }
    }

    /** Places beyond the free quota of an unpaid owner are locked. */
    fun isLocked(place: Place): Boolean {
        val owner = users[place.ownerId] ?: return false
        return !owner.paid && places.values.filter { it.ownerId == owner.id }.indexOf(place) >= FREE_PLACES
    }

    fun sendSms(phone: String) {
        val code = "%06d".format(random.nextInt(1000000)) // six digits, as the code input takes
        smsCodes[phone] = code
        smsListener(phone, code)
    }

    fun checkSms(phone: String, code: String) {
        if (smsCodes[phone] != code) throw badRequest("error.invalid_code")
    }

    fun consumeSms(phone: String) = smsCodes.remove(phone)

    fun userByLogin(type: String, id: String) = users.values.firstOrNull { it.logins[type] == id }

    fun issueTokens(user: User): Map<String, String> {
        val exp = now() + accessTokenTtl
        val access = jwt("""{"identity":"id|${user.id}","iat":${now()},"exp":$exp,"jti":"${UUID.randomUUID()}"}""")
        val refresh = UUID.randomUUID().toString() + UUID.randomUUID().toString()
        accessTokens[access] = user.id to exp
        refreshTokens[refresh] = user.id
        return mapOf("accessToken" to access, "refreshToken" to refresh)
    }

    /** Trades a known refresh token for new tokens; the old one is used up. Null for an unknown token. */
    fun refresh(token: String): Map<String, String>? = refreshTokens.remove(token)?.let { users[it] }?.let(::issueTokens)

    fun userOfAccessToken(token: String): User? {
        val (userId, exp) = accessTokens[token] ?: return null
        if (exp <= now() || token.substringAfterLast('.') != sign(token.substringBeforeLast('.'))) return null
        return users[userId]
    }

    fun revokeTokens(user: User) {
        accessTokens.values.removeAll { it.first == user.id }
        refreshTokens.values.removeAll { it == user.id }
    }

    fun deleteUser(user: User) {
        revokeTokens(user)
        users.remove(user.id)
        circlesOf(user).forEach { leave(it, user) }
    }

    /** [user] leaves [circle]; the circle passes to the next member, or goes (with its places) when empty. */
    fun leave(circle: Circle, user: User) {
        circle.users -= user.id
        if (circle.users.isEmpty()) {
            circles.remove(circle.id)
            places.values.forEach { it.circles -= circle.id }
            places.values.removeAll { it.circles.isEmpty() }
        } else if (circle.creatorId == user.id) {
            circle.creatorId = circle.users.first()
        }
    }

    private fun jwt(payload: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val body = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + enc.encodeToString(payload.toByteArray())
        return body + "." + sign(body)
    }

    private fun sign(data: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.toByteArray()))
    }

    companion object {
        /** Places an unpaid user may own; circles an unpaid user may create beyond the default one: none. */
        const val FREE_PLACES = 2
        const val FREE_CIRCLES = 1
    }
}
