/*
 * Persists the signed-in user's tokens, ids and display settings in a private SharedPreferences
 * file. Every property reads and writes its own key directly, so nothing is cached in memory, and
 * apply makes each write visible to reads at once. Nullable integers are stored as -1 and read
 * back as null. saveTokens stores both tokens and derives the user id from the access token.
 */
package com.dordalin.datalayer.storage

import android.app.Application
import android.content.Context
import android.os.Build
import com.auth0.android.jwt.JWT
import com.dordalin.domain.model.response.AuthTokens
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings

class CurrentUserData(application: Application) : ICurrentUserData, IUserSettings {

    private val preferences =
        application.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        )

    override var accessToken: String?
        get() = preferences.getString(ACCESS_TOKEN, null)
        set(value) = preferences.edit().putString(ACCESS_TOKEN, value).apply()
    override var refreshToken: String?
        get() = preferences.getString(REFRESH_TOKEN, null)
        set(value) = preferences.edit().putString(REFRESH_TOKEN, value).apply()
    override var pushToken: String?
        get() = preferences.getString(PUSH_TOKEN, null)
        set(value) = preferences.edit().putString(PUSH_TOKEN, value).apply()
    override var id: Int?
        get() = preferences.getInt(ID, -1).takeIf { it != -1 }
        /**
         * Writable only inside this class, so the id changes only through saveTokens; a stored id
         * of -1 would read back as null.
         */
        private set(value) = preferences.edit().putInt(ID, value ?: -1).apply()
    override var geoState: Int?
        get() = preferences.getInt(GEO_STATE, -1).takeIf { it != -1 }
        set(value) = preferences.edit().putInt(GEO_STATE, value ?: -1).apply()

    override var appsflyerId: String?
        get() = preferences.getString(APPSFLYER_ID, null)
        set(value) = preferences.edit().putString(APPSFLYER_ID, value).apply()

    /**
     * Unset or cleared values read as 0, so this never returns null despite its nullable type.
     */
    override var mapMode: Int?
        get() = preferences.getInt(MAP_TYPE, -1).takeIf { it != -1 } ?: 0
        set(value) = preferences.edit().putInt(MAP_TYPE, value ?: -1).apply()

    override var distanceUnits: Int?
        get() = preferences.getInt(DISTANCE_UNITS, -1).takeIf { it != -1 } ?: 0
        set(value) = preferences.edit().putInt(DISTANCE_UNITS, value ?: -1).apply()

    // Default: -1 follows the system night mode, 3 follows battery saver before Android Q
    override var uiMode: Int
        get() = preferences.getInt(UI_MODE, if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) -1 else 3)
        set(value) = preferences.edit().putInt(UI_MODE, value).apply()

    override fun saveTokens(tokens: AuthTokens) {
        accessToken = tokens.accessToken
        refreshToken = tokens.refreshToken

        // The id comes from the token itself: for example, an identity claim of "id|42" stores 42.
        val jwt = JWT(tokens.accessToken)
        val identity = jwt.getClaim("identity")
        // A missing or non-string claim keeps any previous id. A remainder that is not an integer
        // makes toInt throw, after both tokens are already saved.
        identity.asString()?.let { userId ->
            id = userId.replace("id|", "").toInt()
        }
    }

    override fun clear() {
        // Also wipes settings such as uiMode, which then falls back to its default.
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREF_NAME = "current_user_pref"

        private const val ACCESS_TOKEN = "access_token"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val ID = "id"
        private const val PUSH_TOKEN = "push_token"
        private const val GEO_STATE = "geo_state"
        private const val APPSFLYER_ID = "appsflyer_id"
        private const val MAP_TYPE = "map_type"
        private const val DISTANCE_UNITS = "distance_units"
        private const val UI_MODE = "ui_mode"
    }
}
