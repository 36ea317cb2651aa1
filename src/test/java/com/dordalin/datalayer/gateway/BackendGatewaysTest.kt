package com.dordalin.datalayer.gateway

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import com.dordalin.R
import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.dao.*
import com.dordalin.datalayer.gson.PointDeserializer
import com.dordalin.datalayer.gson.RuntimeTypeAdapterFactory
import com.dordalin.datalayer.network.api.RefreshTokenApi
import com.dordalin.datalayer.network.middleware.SynchronousMiddleware
import com.dordalin.datalayer.storage.CurrentUserData
import com.dordalin.datalayer.storage.Logger
import com.dordalin.datalayer.storage.ResourcesRepository
import com.dordalin.domain.model.EmergencyContact
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.*
import com.dordalin.domain.model.response.routes.*
import com.dordalin.domain.usecase.*
import com.dordalin.network.RequestInterceptor
import com.dordalin.server.AppServer
import com.google.gson.GsonBuilder
import java.lang.reflect.Proxy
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's gateways and use cases, with their real interceptor and middleware, against the backend stand-in.
 * Joined here as networkModule/gatewayModule would join them (those modules are not in the build yet); the gateways'
 * Room side is not touched (no DAO implementations yet), so the DAOs handed in fail if used.
 */
@RunWith(RobolectricTestRunner::class)
class BackendGatewaysTest {
    private val server = AppServer().start()
    private val app = RuntimeEnvironment.getApplication() as Application
    private val user = CurrentUserData(app)
    private val logger = Logger(app)
    private var signedOut = false
    private val retrofit = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(RequestInterceptor(user, logger, app)).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(AbstractRoute::class.java, "type")
                .registerSubtype(Path::class.java, "path").registerSubtype(Stop::class.java, "stop")
                .registerSubtype(Driving::class.java, "driving").registerSubtype(Logout::class.java, "logout")
                .ignoreUnknownTypes(true))
            .registerTypeAdapter(Point::class.java, PointDeserializer()).create()))
        .baseUrl(server.url).build()
    private val middleware = SynchronousMiddleware(user, ResourcesRepository(app), logger, api()) { signedOut = true }

    private inline fun <reified T> api(): T = retrofit.create(T::class.java)
    private inline fun <reified T> dao(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("Room: ${m.name}") } as T
    private val db = object : AppDatabase() {
        override fun userDao(): UserDao = dao()
        override fun placeDao(): PlaceDao = dao()
        override fun circleDao(): CircleDao = dao()
        override fun locationDao(): LocationDao = dao()
        override fun loginDao(): LoginDao = dao()
        override fun userCircleDao(): UserCircleDao = dao()
        override fun circlePlaceDao(): CirclePlaceDao = dao()
        override fun createOpenHelper(config: DatabaseConfiguration) = error("Room")
        @Suppress("DEPRECATION") override fun createInvalidationTracker() = InvalidationTracker(this)
        override fun clearAllTables() = error("Room")
    }

    private val auth = AuthenticationGateway(api(), middleware)
    private val users = UsersGateway(db.userDao(), db.loginDao(), api(), logger, db, middleware)
    private val logins = LoginsGateway(api(), db.loginDao(), middleware)
    private val groups = GroupsGateway(db.circleDao(), db.userCircleDao(), api(), logger, db, middleware)
    private val places = PlacesGateway(api(), db.placeDao(), db.circlePlaceDao(), logger, db, middleware)
    private val locations = LocationGateway(api(), db.locationDao(), db.userDao(), user, middleware)

    @After
    fun tearDown() = server.stop()

    private fun <T> ok(result: RequestResult<T>): T? {
        assertTrue("expected success, got $result", result is RequestResult.Success)
        return (result as RequestResult.Success).data
    }

    private fun guest(name: String = "Ann"): Int = runBlocking {
        ok(CreateGuestUseCase(auth, user).execute(name))
        user.id!!
    }

    @Test
    fun signsUpByPhoneGoogleAndGuest() = runBlocking {
        val phone = "+15550001111"
        ok(PhoneAuthUseCase(auth).execute(PhoneLogin(phone, "Bob")))
        assertTrue(PhoneActivateAuthUseCase(auth, user).execute(ActivatePhoneLogin(phone, "x")) is RequestResult.Failure)
        ok(PhoneActivateAuthUseCase(auth, user).execute(ActivatePhoneLogin(phone, server.state.smsCode(phone)!!)))
        assertEquals("Bob", server.state.users.getValue(user.id!!).name)

        ok(GoogleAuthUseCase(auth, user).execute(GoogleLogin("google-token")))
        val googleId = user.id
        ok(GoogleAuthUseCase(auth, user).execute(GoogleLogin("google-token")))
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
        val joined = ok(JoinToGroupUseCase(groups).execute(circle.joinCode))!!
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
        ok(CheckInGateway(api(), middleware).checkIn(CheckInParams(listOf(circle), 40.4169, -3.7035, "Sol")))
        assertEquals(40.4169, ok(users.getUserFromApi(id))!!.position!!.lat!!, 1e-9)

        val contacts = EmergencyContactGateway(api(), middleware)
        ok(contacts.add(EmergencyContact("+15550003333")))
        assertEquals(listOf("+15550003333"), ok(contacts.get())!!.map { it.phone })
        ok(contacts.remove("+15550003333"))
        assertTrue(ok(contacts.get())!!.isEmpty())

        val billing = BillingGateway(api(), middleware)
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

        val routes = ok(RoutesGateway(api(), middleware).getUserRoutes(id, null))!!
        assertEquals(listOf(Stop::class, Driving::class, Stop::class), routes.map { it::class })
        val drive = routes[1] as Driving
        assertEquals(6.67, drive.distance, 0.01)
        val now = System.currentTimeMillis()
        val stats = ok(DrivingGateway(middleware, api()).getDrivingStats(id, now - 86_400_000, now))!!
        assertEquals(listOf(drive.rating to 66), stats.map { it.rating to it.counts.topSpeed })
    }

    @Test
    fun refreshesAnExpiredTokenAndRetries() = runBlocking {
        val id = guest()
        val before = user.accessToken
        server.state.expireAccessTokens()
        assertEquals(id, ok(users.getUserFromApi(id))!!.id)
        assertNotEquals(before, user.accessToken)
        assertFalse(signedOut)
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
