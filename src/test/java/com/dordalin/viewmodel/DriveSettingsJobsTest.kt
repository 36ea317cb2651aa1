package com.dordalin.viewmodel

import android.Manifest
import android.os.PowerManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dordalin.R
import com.dordalin.SignedIn
import com.dordalin.await
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.routes.Point
import com.dordalin.helpers.DistanceUnitsHelper
import com.dordalin.helpers.DriveProtectionHelper
import com.dordalin.map.DistanceUnitsMap
import com.dordalin.server.Sample
import com.dordalin.server.now
import com.pelnorix.v2.sdk.TrackingApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drive and settings screens' view models, from App's Koin, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DriveSettingsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val signedIn = SignedIn()
    private val server = signedIn.server
    private val id = signedIn.user.id
    private val koin = signedIn.koin

    @After
    fun tearDown() = server.stop()

    @Test
    fun unpaidDriveProtectionOpensThePaywall() {
        val vm = koin.get<DrivingSafetyViewModel>()
        vm.switchDriveProtection(true)
        assertEquals(true, await { vm.paywallVisibility.value })
        assertFalse(server.state.users.getValue(id).driveProtection)
    }

    @Test
    fun turnsDriveProtectionOnAndOff() {
        server.state.markPaid(id)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        // DrivingSafetyDialog's last step: the user lets the app ignore battery optimisation
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        WorkManagerTestInitHelper.initializeTestWorkManager(app) // the start-up provider Robolectric doesn't run
        val api = TrackingApi.getInstance()
        val vm = koin.get<DrivingSafetyViewModel>()
        var done = false
        vm.switchDriveProtection(true) { done = true }
        val token = await { server.state.users.getValue(id).driveProtectionToken }
        await { done.takeIf { it } }
        assertEquals(true to token, api.isSdkEnabled() to api.getDeviceId())
        assertFalse(koin.get<IUiData>().showDriverSafetyTooltip)

        done = false
        vm.switchDriveProtection(false) { done = true }
        await { done.takeIf { it } }
        assertEquals(false to true, api.isSdkEnabled() to api.isDeviceIdEmpty())
        assertFalse(server.state.users.getValue(id).driveProtection)
    }

    @Test
    fun drivingStatsPerMemberAndDateRangeAndHistory() {
        val start = now() - 3600
        server.state.recordTrack(server.state.users.getValue(id), (0..10).map { Sample(10.0 + it * 0.01, 0.0, start + it * 60L) })
        val member = runBlocking { (koin.get<IUsersGateway>().getUserFromApi(id) as RequestResult.Success).data!! }

        val vm = koin.get<DriveViewModel>()
        vm.userSelected(member)
        val stats = await { vm.stats().value }
        assertEquals(1, stats.size)
        assertEquals(11.1, stats[0].distance, 0.2)
        assertEquals(1, vm.detailedStats().value!!.size)
        val day = 86_400_000L
        vm.dateSelected(System.currentTimeMillis() - 30 * day, System.currentTimeMillis() - 20 * day)
        await { vm.stats().value?.takeIf { it.isEmpty() } }

        val history = koin.get<DriveHistoryViewModel> { parametersOf(id) }
        history.requestDriveReports(System.currentTimeMillis() - day, System.currentTimeMillis())
        assertEquals(stats[0].distance, await { history.driving().value }.single().distance, 0.01)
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
