package com.dordalin.datalayer

import com.dordalin.SignedIn
import com.dordalin.datalayer.database.dao.*
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUsersEmergencyFlags
import com.dordalin.domain.usecase.ClearAllDataUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.io
import com.dordalin.server.Place
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in user's data as UpdateMainDataUseCase copies it from the server into Room, and ClearAllDataUseCase forgets it. */
@RunWith(RobolectricTestRunner::class)
class MainDataTest {
    private val signedIn = SignedIn()
    private val server = signedIn.server.state
    private val koin = signedIn.koin
    private val bob = server.newUser("Bob", false)
    private val circle = server.circlesOf(signedIn.user).first().also { it.users += bob.id }
    private val place = Place(server.newId(), signedIn.user.id).also {
        it.name = "Home"; it.circles += circle.id
        server.places[it.id] = it
    }

    @After
    fun tearDown() = signedIn.server.stop()

    private fun update() = io { kotlinx.coroutines.runBlocking { koin.get<UpdateMainDataUseCase>().execute() } }

    @Test
    fun fillsRoomFromTheServerAndClearsIt() {
        update()
        io {
            assertEquals(setOf(signedIn.user.id, bob.id), koin.get<UserDao>().selectAll().map { it.userId }.toSet())
            assertEquals(listOf(circle.id), koin.get<CircleDao>().selectAll().map { it.circleId })
            assertEquals(setOf(signedIn.user.id, bob.id), koin.get<UserCircleDao>().selectByCircle(circle.id).map { it.userId }.toSet())
            assertEquals(listOf("Home"), koin.get<PlaceDao>().selectAll().map { it.name })
            assertEquals(listOf(circle.id), koin.get<CirclePlaceDao>().selectByPlace(place.id).map { it.circleId })
        }

        io { kotlinx.coroutines.runBlocking { koin.get<ClearAllDataUseCase>().execute() } }
        io {
            assertTrue(koin.get<UserDao>().selectAll().isEmpty())
            assertTrue(koin.get<CircleDao>().selectAll().isEmpty())
            assertTrue(koin.get<PlaceDao>().selectAll().isEmpty())
        }
        assertNull(koin.get<ICurrentUserData>().id)
    }

    @Test
    fun flagsAMemberWhileTheServerHasThemInEmergency() {
        val flags = koin.get<IUsersEmergencyFlags>()
        update()
        bob.inEmergency = true
        update()
        assertTrue(flags.get(bob.id))
        flags.set(bob.id, false) // the map showed Bob's SOS card
        update()
        assertFalse(flags.get(bob.id)) // still in emergency: the card doesn't come back
        bob.inEmergency = false
        update()
        assertFalse(flags.get(bob.id))
        assertFalse(flags.get(signedIn.user.id))
    }
}
