/*
 * Fetches a user's routes as a list of AbstractRoutes; before is a nullable Int, so callers may
 * pass null for it.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.routes.AbstractRoute

interface IRoutesGateway {
    suspend fun getUserRoutes(userId: Int, before: Int?): RequestResult<List<AbstractRoute>>
}
