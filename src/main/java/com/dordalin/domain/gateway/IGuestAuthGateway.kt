/*
 * Registers a guest from only a name String and returns AuthTokens in a RequestResult.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.AuthTokens

interface IGuestAuthGateway {
    suspend fun registerAsGuest(name: String): RequestResult<AuthTokens>
}
