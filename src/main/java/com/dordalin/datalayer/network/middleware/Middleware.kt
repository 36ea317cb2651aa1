/*
 * Runs a Retrofit call, routes its status code to the inherited handlers and turns IOExceptions
 * into localized failures. After a successful token refresh, repeatRequest reruns the whole
 * requestAsync dispatch for the same request lambda.
 */
package com.dordalin.datalayer.network.middleware

import android.util.Log
import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.network.ResponseStatusCode
import com.dordalin.datalayer.network.api.RefreshTokenApi
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IResourcesRepository
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

class Middleware(
    userData: ICurrentUserData,
    resourcesRepository: IResourcesRepository,
    logger: ILogger,
    api: RefreshTokenApi,
    unauthorizedHandler: () -> Unit,
) : AbstractMiddleware(userData, resourcesRepository, logger, api, unauthorizedHandler) {
    override suspend fun <T> requestAsync(request: suspend () -> Response<T>): RequestResult<T> =
        coroutineScope {
            try {
                val response = request.invoke()
                // The error body is a one-shot stream, so it is read once here, before branching,
                // and passed as text to the bad-request and forbidden handlers.
                val errorBody = response.errorBody()?.charStream()?.readText()

                Log.d(
                    this@Middleware.TAG,
                    "response code - " + response.code() + " "
                )

                when (ResponseStatusCode.fromInt(response.code())) {
                    ResponseStatusCode.OK, ResponseStatusCode.NoContent -> {
                        // For a 204 Retrofit gives a null body, so Success may carry null.
                        RequestResult.Success(response.body())
                    }

                    ResponseStatusCode.Unauthorized -> {
                        handleUnauthorized(request)
                    }

                    ResponseStatusCode.InternalServerError -> {
                        RequestResult.Failure(resourcesRepository.getStringByName("server_error") ?: "")
                    }

                    ResponseStatusCode.BadRequest -> {
                        handleBadRequest(errorBody)
                    }

                    ResponseStatusCode.Forbidden -> {
                        handleForbidden(errorBody)
                    }

                    else -> {
                        // Any status not handled above gets the generic bad-request text.
                        RequestResult.Failure(resourcesRepository.getStringByName("bad_request") ?: "")
                    }
                }
            } catch (e: IOException) {
                // Only IOExceptions, which include unknown-host and timeout errors, are mapped
                // here; other exceptions propagate to the caller.
                handleException(e)
            }
        }

    override suspend fun <T> repeatRequest(request: suspend () -> Response<T>): RequestResult<T> =
        requestAsync(request)
}
