/*
 * Fetches one user's routes from RoutesApi, with the call made through the middleware handed to
 * BaseGateway.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.network.api.RoutesApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.IRoutesGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.routes.AbstractRoute

class RoutesGateway(private val api: RoutesApi, middleware: IMiddleware) : BaseGateway(middleware),
    IRoutesGateway {
    /**
     * The before value, null included, goes to the API unchanged, and the middleware supplies the
     * RequestResult.
     */
    override suspend fun getUserRoutes(
        userId: Int,
        before: Int?
    ): RequestResult<List<AbstractRoute>> = middleware.requestAsync { api.getUserRoutesAsync(userId, before) }
}
