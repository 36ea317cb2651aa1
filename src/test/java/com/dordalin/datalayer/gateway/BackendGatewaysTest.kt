package com.dordalin.datalayer.gateway

import com.dordalin.R
import com.dordalin.domain.gateway.*
import com.dordalin.domain.model.EmergencyContact
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.*
import com.dordalin.domain.model.response.routes.*
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.*
import com.dordalin.server.AppServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's gateways and use cases, as App's Koin modules join them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendGatewaysTest {
    private val server = AppServer().start().also { System.setProperty(AppServer.URL_PROPERTY, it.url) }
    private val app = RuntimeEnvironment.getApplication()
    private val koin = KoinContextHandler.get()
    private val user = koin.get<ICurrentUserData>()
    private inline fun <reified T : Any> get(): T = koin.get()

    private val auth = get<AuthenticationGateway>()
    private val users = get<UsersGateway>()
    private val logins = get<LoginsGateway>()
    private val groups = get<GroupsGateway>()
    private val places = get<PlacesGateway>()
    private val locations = get<ILocationGateway>()

    @After
    fun tearDown() = server.stop()

    private fun <T> ok(result: RequestResult<T>): T? {
        assertTrue("expected success, got $result", result is RequestResult.Success)
        return (result as RequestResult.Success).data
    }

    private fun guest(name: String = "Ann"): Int = runBlocking {
        ok(get<CreateGuestUseCase>().execute(name))
        user.id!!
    }

    @Test
    fun signsUpByPhoneGoogleAndGuest() = runBlocking {
        val phone = "+15550001111"
        ok(get<PhoneAuthUseCase>().execute(PhoneLogin(phone, "Bob")))
        assertTrue(get<PhoneActivateAuthUseCase>().execute(ActivatePhoneLogin(phone, "x")) is RequestResult.Failure)
        ok(get<PhoneActivateAuthUseCase>().execute(ActivatePhoneLogin(phone, server.state.smsCode(phone)!!)))
        assertEquals("Bob", server.state.users.getValue(user.id!!).name)

        ok(get<GoogleAuthUseCase>().execute(GoogleLogin("google-token")))
        val googleId = user.id
        ok(get<GoogleAuthUseCase>().execute(GoogleLogin("google-token")))
        assertEquals(googleId, user.id)
        assertNotEquals(googleId, guest())
    }

    @Test
    fun readsUpdatesAndDeletesTheUser() = runBlocking {
        val id = guest()
        ok(users.updateUser(UpdateUser(name = "Ann B", batteryLevel = 42)))
        val read = ok(users.getUserFromApi(id))!!
        assertEquals("Ann B" to 42, read.name to read.batteryLevel)

        val jpeg = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
        val part = MultipartBody.Part.createFormData("avatar", "avatar.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg))
        val url = ok(users.updateUserAvatar(part))!!.avatarUrl!!
        assertArrayEquals(jpeg, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.bytes())
        assertEquals(listOf(id), ok(users.getAllParticipatedUsersFromApi())!!.map { it.id })

        ok(users.deleteUser())
        assertFalse(id in server.state.users)
    }

    @Test
    fun addsActivatesAndDeletesLogins() = runBlocking {
        val phone = "+15550002222"
        server.state.users.getValue(guest("Other")).logins["phone"] = phone
        val id = guest()
        ok(logins.addPhoneLogin(PhoneLogin(phone)))
        val code = server.state.smsCode(phone)!!
        val taken = logins.activatePhoneLogin(id, ActivatePhoneLogin(phone, code))
        assertEquals(app.getString(R.string.error_loginId_already_exists), (taken as RequestResult.Failure).message)
        ok(logins.activatePhoneLogin(id, ActivatePhoneLogin(phone, code, force = true)))
        ok(logins.addGoogleLogin(GoogleLogin("g")))
        assertEquals(setOf("phone", "google"), ok(users.getUserFromApi(id))!!.logins!!.map { it.type }.toSet())
        ok(logins.deleteGoogleLogin())
        ok(logins.deletePhoneLogin())
        assertTrue(server.state.users.getValue(id).logins.isEmpty())
    }

    @Test
    fun createsJoinsUpdatesAndDeletesCircles() = runBlocking {
        val id = guest()
        server.state.markPaid(id)
        val circle = ok(groups.createGroup(Group("FF0000", "Work")))!!
        ok(groups.update(circle.id, Group("00FF00", "Office")))

        val friend = guest("Friend")
        val joined = ok(get<JoinToGroupUseCase>().execute(circle.joinCode))!!
        assertEquals(listOf(id, friend) to "Office", joined.users to joined.name)
        assertTrue(groups.delete(circle.id) is RequestResult.Forbidden)
        ok(groups.deleteUserFromCircle(circle.id, friend))
        assertEquals(listOf(id), server.state.circles.getValue(circle.id).users.toList())
    }

    @Test
    fun createsListsUpdatesAndDeletesPlaces() = runBlocking {
        val id = guest()
        val circles = ok(groups.getCurrentUserGroupsFromApi())!!.map { it.id }
        val home = ok(places.create(Place("Home", 150, 51.52, -0.125, 1, 1)))!!
        assertEquals(circles, home.circles)
        ok(places.update(home.id, Place("Flat", 200, 51.52, -0.125, 1, 2)))
        assertEquals(listOf("Flat"), ok(places.getCurrentUserAllPlacesFromApi())!!.map { it.name })
        assertEquals("British Museum", ok(places.poi(PlacePoi(51.52, -0.125, "en")))!!.first().name)
        ok(places.delete(home.id))
        assertTrue(server.state.places.values.none { it.ownerId == id })
    }

    @Test
    fun sendsLocationCheckInContactsAndReceipt() = runBlocking {
        val id = guest()
        val circle = server.state.circlesOf(server.state.users.getValue(id)).first().id
        ok(locations.sendLocation(Location(40.0, -3.0, null, Location.TYPE_REGULAR)))
        ok(get<ICheckInGateway>().checkIn(CheckInParams(listOf(circle), 40.4169, -3.7035, "Sol")))
        assertEquals(40.4169, ok(users.getUserFromApi(id))!!.position!!.lat!!, 1e-9)

        val contacts = get<IEmergencyContactsGateway>()
        ok(contacts.add(EmergencyContact("+15550003333")))
        assertEquals(listOf("+15550003333"), ok(contacts.get())!!.map { it.phone })
        ok(contacts.remove("+15550003333"))
        assertTrue(ok(contacts.get())!!.isEmpty())

        val billing = get<IBillingGateway>()
        val receipt = PlayStoreReceipt("premium_year", "token-1")
        assertTrue(billing.sendReceipt(receipt) is RequestResult.Failure)
        server.state.receiptVerifier = { _, token -> token == "token-1" }
        ok(billing.sendReceipt(receipt))
        assertEquals(true, ok(users.getUserFromApi(id))!!.isSubscriptionActive)
    }

    @Test
    fun computesRoutesAndDrivesFromLocations() = runBlocking {
        val id = guest()
        val start = (System.currentTimeMillis() / 1000 - 3600).toInt()
        suspend fun at(lat: Double, t: Int) = ok(locations.sendLocation(Location(lat, 0.0, start + t, 0)))
        at(10.0, 0); at(10.0, 600)
        for (k in 1..5) at(10.0 + k * 0.01, 600 + k * 60)
        at(10.06, 1000); at(10.06, 1600)

        val routes = ok(get<IRoutesGateway>().getUserRoutes(id, null))!!
        assertEquals(listOf(Stop::class, Driving::class, Stop::class), routes.map { it::class })
        val drive = routes[1] as Driving
        assertEquals(6.67, drive.distance, 0.01)
        val now = System.currentTimeMillis()
        val stats = ok(get<IDrivingGateway>().getDrivingStats(id, now - 86_400_000, now))!!
        assertEquals(listOf(drive.rating to 66), stats.map { it.rating to it.counts.topSpeed })
    }

    @Test
    fun refreshesAnExpiredTokenAndRetries() = runBlocking {
        val id = guest()
        val before = user.accessToken
        server.state.expireAccessTokens()
        assertEquals(id, ok(users.getUserFromApi(id))!!.id)
        assertNotEquals(before, user.accessToken)
    }

    @Test
    fun paywallAnswersForDriveProtectionAndNewCircles() = runBlocking {
        val id = guest()
        val drive = users.updateUser(UpdateUser(isDriveProtectionEnabled = true))
        assertTrue((drive as RequestResult.Forbidden).becauseSubscription())
        assertTrue((groups.createGroup(Group("FF0000", "Work")) as RequestResult.Forbidden).becauseSubscription())
        server.state.markPaid(id)
        assertNotNull(ok(users.updateUser(UpdateUser(isDriveProtectionEnabled = true)))!!.driveProtectionToken)
    }
}
