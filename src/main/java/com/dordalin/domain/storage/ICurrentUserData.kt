/*
 * Declares the signed-in user's stored tokens, attribution id, geo state and id, plus saving and
 * clearing.
 */
package com.dordalin.domain.storage

import com.dordalin.domain.model.response.AuthTokens

interface ICurrentUserData {
    var accessToken: String?
    var refreshToken: String?
    var pushToken: String?

    var appsflyerId: String?

    var geoState: Int?

    val id: Int?

    fun saveTokens(tokens: AuthTokens)

    fun clear()
}
