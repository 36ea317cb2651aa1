/*
 * Sends network requests through one process-wide mutex, so only one request handled by this
 * middleware runs at a time, and maps each Retrofit response status to a RequestResult.
 * requestAsync takes the lock and delegates to requestAsyncWithoutLock. That method reads the
 * error body, logs the code and hands each status to the inherited handlers. repeatRequest skips
 * the lock: a kotlinx Mutex is not reentrant, so a retry issued while requestAsync still holds it
 * would suspend forever if it locked again.
 */
package com.dordalin.datalayer.network.middleware

import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.network.ResponseStatusCode
import com.dordalin.datalayer.network.api.RefreshTokenApi
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IResourcesRepository
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import retrofit2.Response

/**
 * Executes requests one at a time, guarded by a shared mutex
 */
internal class SynchronousMiddleware(
    userData: ICurrentUserData,
    resourcesRepository: IResourcesRepository,
    logger: ILogger,
    api: RefreshTokenApi,
    unauthorizedHandler: () -> Unit
) : AbstractMiddleware(
    userData,
    resourcesRepository,
    logger,
    api,
    unauthorizedHandler,
) {
    companion object {
        /**
         * Kept in the companion object, so every SynchronousMiddleware instance in the process
         * shares one lock.
         */
        private val mutex = Mutex()
    }

    // Runs without taking the mutex
    override suspend fun <T> repeatRequest(request: suspend () -> Response<T>): RequestResult<T> =
        requestAsyncWithoutLock(request)

    override suspend fun <T> requestAsync(request: suspend () -> Response<T>): RequestResult<T> {
        return coroutineScope {
            mutex.lock()
            try {
                requestAsyncWithoutLock(request)
            } finally {
                // Unlocking in finally releases the lock even when the request throws or the
                // coroutine is cancelled.
                mutex.unlock()
            }
        }
    }

    private suspend fun <T> requestAsyncWithoutLock(request: suspend () -> Response<T>): RequestResult<T> {
        try {
            val response = request()
            // The error body is read here, before branching, because a response body stream can be
            // consumed only once.
            val errorString = response.errorBody()?.charStream()?.readText()
            logger.log(TAG, "response code - ${response.code()}")
            return when (ResponseStatusCode.fromInt(response.code())) {
                // A 204 has no body, so Success may carry null.
                ResponseStatusCode.OK,
                ResponseStatusCode.NoContent-> RequestResult.Success(response.body())
                ResponseStatusCode.BadRequest -> {
                    handleBadRequest(errorString)
                }
                ResponseStatusCode.Unauthorized -> {
                    handleUnauthorized(request)
                }
                ResponseStatusCode.Forbidden -> {
                    handleForbidden(errorString)
                }
                ResponseStatusCode.InternalServerError -> {
                    // A missing string resource falls back to an empty message.
                    RequestResult.Failure(resourcesRepository.getStringByName("server_error") ?: "")
                }
                else -> {
                    RequestResult.Failure(resourcesRepository.getStringByName("bad_request") ?: "")
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here, so any other exception propagates to the caller.
            return handleException(e)
        }
    }
}
