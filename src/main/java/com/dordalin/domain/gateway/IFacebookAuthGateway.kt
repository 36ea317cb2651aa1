/*
 * Exchanges a FacebookLogin request for AuthTokens in one suspend call whose result is wrapped in
 * a RequestResult.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.response.AuthTokens

interface IFacebookAuthGateway {
    suspend fun signUpByFacebook(facebookLogin: FacebookLogin): RequestResult<AuthTokens>
}
