/*
 * Logs the user out of Facebook login only when a current access token exists.
 */
package com.dordalin.helpers

import com.facebook.AccessToken
import com.facebook.login.LoginManager

class FacebookAuthHelper() {

    fun logOut() {
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }

    }
}
