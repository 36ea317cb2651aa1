package com.dordalin

import android.os.Looper
import com.dordalin.domain.model.response.AuthTokens
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.server.AppServer
import org.koin.core.context.KoinContextHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The backend stand-in with one user whose tokens the app holds, as after signing in. */
class SignedIn(val server: AppServer = AppServer().start()) {
    init {
        System.setProperty(AppServer.URL_PROPERTY, server.url)
    }

    val user = server.state.newUser("Ann", true)
    val koin get() = KoinContextHandler.get()

    init {
        val tokens = server.state.issueTokens(user)
        koin.get<ICurrentUserData>().saveTokens(AuthTokens(tokens.getValue("accessToken"), tokens.getValue("refreshToken")))
    }
}

/** Room refuses the main thread. */
fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** Runs the main looper until [value] gives non-null (the app's requests run on IO). */
fun <T> await(value: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
