package com.dordalin.ui.fragments

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.await
import com.dordalin.location.LocationService
import com.dordalin.map.AvatarsMap
import com.dordalin.ui.activities.AuthActivity
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Settings → my account: name, avatar, logins, log out and delete, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private val main = MainTabsHost()
    private val me get() = main.me

    @After
    fun tearDown() {
        main.stop()
        GoogleAuthUtil.tokens.clear()
    }

    private fun open() {
        main.start(R.id.settingsFragment)
        main.click(R.id.myAccountLayout)
        assertEquals(R.id.accountFragment, main.nav.currentDestination!!.id)
        await { main.view<EditText>(R.id.userName).text.toString().takeIf { it == "Ann" } }
    }

    private fun dialogClick(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        main.idle()
    }

    /** Google's sign-in screen answers with the account of [email]; Play services give it [token]. */
    private fun googleAnswers(email: String, token: String) {
        val signIn = shadowOf(main.activity).nextStartedActivityForResult
        GoogleAuthUtil.tokens[email] = token
        val account = GoogleSignInAccount.fromAccount(Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE))
        shadowOf(main.activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    @Test
    fun renamesAndChangesTheAvatar() {
        open()
        main.view<EditText>(R.id.userName).apply { setText("Ann B "); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        await { me.name.takeIf { it == "Ann B" } }

        main.click(R.id.changeAvatar)
        dialogClick(R.id.addAvatar)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.avatarList)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(2).findViewById<View>(R.id.avatarLayout).performClick()
        dialogClick(R.id.addAvatarButton)
        assertEquals(AvatarsMap.WHITE_GRANDDAD.avatarId, await { me.avatarId?.takeIf { it > 0 } })

        val photo = File(main.app.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        main.click(R.id.changeAvatar)
        dialogClick(R.id.photoGallery)
        val pick = shadowOf(main.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(main.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        await { me.avatar }
        assertNull(me.avatarId)
    }

    @Test
    fun addsAGoogleLoginTakesOneInUseAndRemovesIt() {
        val other = main.signedIn.server.state.newUser("Bob", true).apply { logins["google"] = "bob-token" }
        open()
        main.click(R.id.addGoogleLogin)
        googleAnswers("bob@example.com", "bob-token")
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.keepCurrentData) }
        dialogClick(R.id.keepCurrentData)
        await { me.logins["google"] }
        assertNull(other.logins["google"])

        await { main.view<View>(R.id.googleLogin).takeIf { it.visibility == View.VISIBLE } }
        main.click(R.id.removeGoogleLogin)
        dialogClick(R.id.delete)
        await { me.logins.takeIf { "google" !in it } }
    }

    @Test
    fun addsAFacebookAndAPhoneLogin() {
        open()
        AccessToken.setCurrentAccessToken(null) // no Facebook session left from an earlier test in this JVM
        main.click(R.id.addFacebookLogin)
        // Facebook's login screen answers its request with the SDK's token (a granted permission, or it counts as cancelled)
        val login = shadowOf(main.activity).nextStartedActivityForResult
        val request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user", listOf("public_profile"), null, null, null, null, null, null)
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        shadowOf(main.activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        assertEquals("fb-token", await { me.logins["facebook"] })

        main.click(R.id.addPhoneLogin)
        assertEquals(R.id.enterPhoneFragment, main.nav.currentDestination!!.id)
        main.view<EditText>(R.id.editTextPhone).setText("+49 30 123456")
        main.click(R.id.next)
        await { main.nav.currentDestination?.id?.takeIf { it == R.id.enterCodeFragment } }
        main.view<EditText>(R.id.editTextCode).setText(main.state.smsCode("+4930123456")!!)
        assertEquals("+4930123456", await { me.logins["phone"] })
    }

    @Test
    fun logsOutToTheAuthScreen() {
        open()
        main.click(R.id.logOut)
        assertEquals(AuthActivity::class.java.name, await { shadowOf(main.activity).nextStartedActivity }.component!!.className)
        assertEquals(LocationService::class.java.name, shadowOf(main.app).nextStoppedService.component!!.className)
        assertEquals(4, me.geoState)
    }

    @Test
    fun deletesTheAccount() {
        val id = me.id
        open()
        main.click(R.id.deleteAccount)
        dialogClick(R.id.delete)
        assertEquals(AuthActivity::class.java.name, await { shadowOf(main.activity).nextStartedActivity }.component!!.className)
        assertFalse(id in main.signedIn.server.state.users)
    }
}
