/*
 * Contract for running a Retrofit call and mapping its response into RequestResult.
 */
package com.dordalin.datalayer.network.middleware

import com.dordalin.domain.model.RequestResult
import retrofit2.Response

interface IMiddleware {
    suspend fun <T> requestAsync(request: suspend () -> Response<T>): RequestResult<T>
}
