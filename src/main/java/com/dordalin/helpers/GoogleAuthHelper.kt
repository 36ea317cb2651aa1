/*
 * Turns the result Intent of a Google sign-in flow into an Android Account, then requests an OAuth
 * token scoped to the user's profile for that Account, so getAccount supplies what getAccessToken
 * needs.
 */
package com.dordalin.helpers

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException

class GoogleAuthHelper {

    companion object {
        const val CANCELED_BY_USER_STATUS_CODE = 12501
        private const val PROFILE_URI = "oauth2:https://www.googleapis.com/auth/userinfo.profile"
    }

    @Throws(ApiException::class)
    fun getAccount(data: Intent?): Account? {
        val account: GoogleSignInAccount? =
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)

        // getResult throws ApiException when sign-in failed or was canceled; a successful but null
        // account falls through to return null.
        account?.run {
            return Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE)
        }

        return null
    }

    fun getAccessToken(context: Context, account: Account): String {
        val accessToken = GoogleAuthUtil.getToken(
            context,
            account,
            PROFILE_URI
        )

        return accessToken
    }
}
