/*
 * Implements the guest, Facebook, Google, phone sign-up and phone activation gateway interfaces by
 * passing each request model unchanged to the matching AuthenticationApi call. Every call runs
 * inside the inherited middleware's requestAsync, and callers receive the RequestResult of
 * AuthTokens that this wrapper produces.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.network.api.AuthenticationApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.IFacebookAuthGateway
import com.dordalin.domain.gateway.IGoogleAuthGateway
import com.dordalin.domain.gateway.IGuestAuthGateway
import com.dordalin.domain.gateway.IPhoneActivateAuthGateway
import com.dordalin.domain.gateway.IPhoneAuthGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.request.PhoneLogin
import com.dordalin.domain.model.response.AuthTokens

/**
 * A single class backs five domain interfaces, so one instance can be supplied wherever any of
 * them is required.
 */
class AuthenticationGateway(
    private val api: AuthenticationApi,
    middleware: IMiddleware
) : BaseGateway(middleware),
    IGuestAuthGateway,
    IFacebookAuthGateway,
    IGoogleAuthGateway,
    IPhoneAuthGateway,
    IPhoneActivateAuthGateway {

    override suspend fun registerAsGuest(name: String): RequestResult<AuthTokens> = middleware.requestAsync {
        api.registerAsGuestAsync(name)
    }

    override suspend fun signUpByFacebook(facebookLogin: FacebookLogin): RequestResult<AuthTokens> =
        middleware.requestAsync {
            api.signUpByFacebookAsync(facebookLogin)
        }

    override suspend fun signUpByGoogle(googleLogin: GoogleLogin): RequestResult<AuthTokens> =
        middleware.requestAsync {
            api.signUpByGoogleAsync(googleLogin)
        }

    /**
     * No return type is written here, so it is inferred from requestAsync's result and must still
     * fit the type the interface declares.
     */
    override suspend fun signUpByPhone(phoneLogin: PhoneLogin) = middleware.requestAsync {
        api.signUpByPhoneAsync(phoneLogin)
    }

    /**
     * Like signUpByPhone, this relies on inference for its return type and forwards to
     * activateByPhoneAsync.
     */
    override suspend fun activatePhone(activatePhoneLogin: ActivatePhoneLogin) = middleware.requestAsync {
        api.activateByPhoneAsync(activatePhoneLogin)
    }


}
