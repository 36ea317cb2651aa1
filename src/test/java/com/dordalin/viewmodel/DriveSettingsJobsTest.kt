package com.dordalin.viewmodel

import android.Manifest
import android.os.Looper
import androidx.room.Room
import com.dordalin.R
import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.gateway.AuthenticationGateway
import com.dordalin.datalayer.gateway.DrivingGateway
import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.datalayer.gson.PointDeserializer
import com.dordalin.datalayer.gson.RuntimeTypeAdapterFactory
import com.dordalin.datalayer.network.middleware.SynchronousMiddleware
import com.dordalin.datalayer.storage.CurrentUserData
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.datalayer.storage.ResourcesRepository
import com.dordalin.di.storageModule
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.routes.*
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.domain.usecase.SwitchDriveProtectionUseCase
import com.dordalin.helpers.DistanceUnitsHelper
import com.dordalin.helpers.DriveProtectionHelper
import com.dordalin.helpers.DriveProtectionSwitcher
import com.dordalin.map.DistanceUnitsMap
import com.dordalin.network.RequestInterceptor
import com.dordalin.server.AppServer
import com.dordalin.server.Sample
import com.dordalin.server.now
import com.google.gson.GsonBuilder
import com.pelnorix.v2.sdk.Settings
import com.pelnorix.v2.sdk.TrackingApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The drive and settings screens' view models, joined as the app's modules join them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DriveSettingsJobsTest {
    private val server = AppServer().start()
    private val app = RuntimeEnvironment.getApplication()
    init { stopKoin(); startKoin { androidContext(app); modules(storageModule) } }
    private val user = get(CurrentUserData::class.java)
    private val logger = get(ILogger::class.java)
    private val retrofit = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(RequestInterceptor(user, logger, app)).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(AbstractRoute::class.java, "type")
                .registerSubtype(Path::class.java, "path").registerSubtype(Stop::class.java, "stop")
                .registerSubtype(Driving::class.java, "driving").registerSubtype(Logout::class.java, "logout")
                .ignoreUnknownTypes(true))
            .registerTypeAdapter(Point::class.java, PointDeserializer()).create()))
        .baseUrl(server.url).build()
    private val middleware = SynchronousMiddleware(user, ResourcesRepository(app), logger, retrofit.create(com.dordalin.datalayer.network.api.RefreshTokenApi::class.java)) {}
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val users = UsersGateway(db.userDao(), db.loginDao(), retrofit.create(com.dordalin.datalayer.network.api.UsersApi::class.java), logger, db, middleware)
    private val driving = DrivingGateway(middleware, retrofit.create(com.dordalin.datalayer.network.api.DrivingApi::class.java))

    @After
    fun tearDown() { server.stop(); db.close(); stopKoin(); TrackingApi.getInstance().resetInitialization() }

    private fun guest(): Int = runBlocking {
        CreateGuestUseCase(AuthenticationGateway(retrofit.create(com.dordalin.datalayer.network.api.AuthenticationApi::class.java), middleware), user).execute("Ann")
        user.id!!
    }

    private fun <T> await(value: () -> T?): T {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); value()?.let { return it }; Thread.sleep(20) }
        error("timed out")
    }

    private fun sdk(): TrackingApi = TrackingApi.getInstance().apply {
        initialize(app, Settings(stoppedMovementInterval = Settings.stopTrackingTimeHigh, dataAccuracy = Settings.accuracyHigh,
            isBackgroundModeEnabled = true, stopTrackOnUserKill = true, enableSdkNotification = true))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
    }

    private fun drivingSafety() = DrivingSafetyViewModel(SwitchDriveProtectionUseCase(users, DriveProtectionSwitcher(), user), app)

    @Test
    fun unpaidDriveProtectionOpensThePaywall() {
        val id = guest()
        val vm = drivingSafety()
        vm.switchDriveProtection(true)
        assertEquals(true, await { vm.paywallVisibility.value })
        assertFalse(server.state.users.getValue(id).driveProtection)
    }

    @Test
    fun drivingStatsPerMemberAndDateRangeAndHistory() {
        val id = guest()
        val start = now() - 3600
        server.state.recordTrack(server.state.users.getValue(id), (0..10).map { Sample(10.0 + it * 0.01, 0.0, start + it * 60L) })
        val member = runBlocking { (users.getUserFromApi(id) as RequestResult.Success).data!! }

        val vm = DriveViewModel(users, driving, user, user)
        vm.userSelected(member)
        val stats = await { vm.stats().value }
        assertEquals(1, stats.size)
        assertEquals(11.1, stats[0].distance, 0.2)
        assertEquals(1, vm.detailedStats().value!!.size)
        val day = 86_400_000L
        vm.dateSelected(System.currentTimeMillis() - 30 * day, System.currentTimeMillis() - 20 * day)
        await { vm.stats().value?.takeIf { it.isEmpty() } }

        val history = DriveHistoryViewModel(id, driving, user)
        history.requestDriveReports(System.currentTimeMillis() - day, System.currentTimeMillis())
        assertEquals(stats[0].distance, await { history.driving().value }.single().distance, 0.01)
    }

    @Test
    fun settingsSwitchDistanceUnitsMapModeAndUiMode() {
        val vm = SettingsViewModel(user, user, users)
        assertTrue(DriveHistoryViewModel(0, driving, user).isDistanceInMiles())
        vm.setDistanceUnits(DistanceUnitsMap.KILOMETERS.type)
        vm.setMapMode(2)
        vm.setUiMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES)
        val read = CurrentUserData(app)
        assertEquals(listOf(1, 2, androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES), listOf(read.distanceUnits, read.mapMode, read.uiMode))
        assertFalse(DriveHistoryViewModel(0, driving, read).isDistanceInMiles())
    }

    @Test
    fun distanceUnitsNameMilesUnlessKilometres() {
        val helper = DistanceUnitsHelper(app)
        assertEquals(app.getString(R.string.miles), helper.getDistanceUnitsName(null))
        assertEquals(app.getString(R.string.miles), helper.getDistanceUnitsName(DistanceUnitsMap.MILES.type))
        assertEquals(app.getString(R.string.kilometers), helper.getDistanceUnitsName(DistanceUnitsMap.KILOMETERS.type))
        assertNull(helper.getDistanceUnitsName(7))
    }

    @Test
    fun incidentsCountEachRunOfPointsOnce() {
        fun m(acc: Boolean? = null, dec: Boolean? = null, phone: Boolean? = null, speed: String? = null) =
            Point.Metadata(null, null, null, speed, acc, phone, null, dec)
        val points = listOf(m(acc = true), m(acc = true), m(acc = false, speed = "high"), m(acc = true, speed = "high"),
            m(dec = true, phone = true), m(), m(phone = true))
        val helper = DriveProtectionHelper()
        assertEquals(listOf(2, 1, 1, 2), listOf(helper.calculateRapidAcceleration(points), helper.calculateHardBreaking(points),
            helper.calculateOverSpeed(points), helper.calculatePhoneUsage(points)))
        assertEquals(6, helper.calculateIncidents(points))
    }
}
