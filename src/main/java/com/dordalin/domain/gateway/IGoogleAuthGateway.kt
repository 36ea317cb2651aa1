/*
 * Has the same shape as IFacebookAuthGateway: one suspend call exchanges a GoogleLogin for
 * AuthTokens inside a RequestResult.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.response.AuthTokens

interface IGoogleAuthGateway {
    suspend fun signUpByGoogle(googleLogin: GoogleLogin): RequestResult<AuthTokens>
}
