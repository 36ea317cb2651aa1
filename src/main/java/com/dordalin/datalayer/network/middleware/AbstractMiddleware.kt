/*
 * Turns Retrofit error responses and network exceptions into RequestResult values with localized
 * text, and renews an expired session. Subclasses dispatch on status code to the protected
 * handlers, which parse error bodies as JSON maps and resolve message keys through
 * resourcesRepository. A 401 goes to handleUnauthorized, which refreshes tokens through api and
 * then hands the original request to repeatRequest. userData is shared state: it is read for the
 * refresh token, overwritten with new tokens, or cleared before unauthorizedHandler runs.
 */
package com.dordalin.datalayer.network.middleware

import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.network.ResponseStatusCode
import com.dordalin.datalayer.network.api.RefreshTokenApi
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IResourcesRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response

abstract class AbstractMiddleware(
    protected val userData: ICurrentUserData,
    protected val resourcesRepository: IResourcesRepository,
    protected val logger: ILogger,
    protected val api: RefreshTokenApi,
    protected val unauthorizedHandler: () -> Unit,
) : IMiddleware {
    companion object {
        private const val PAYLOADS_KEY = "_data"
        /**
         * Resource name of the generic error; handleForbidden uses the name itself as message
         * text, while the other handlers look it up.
         */
        private const val UNKNOWN_ERROR = "error.unknown"
    }

    protected val gson = Gson()

    protected fun <T> handleForbidden(errorBody: String?): RequestResult<T> {
        val result = gson.fromJson<Map<String, Any?>>(
            errorBody,
            object : TypeToken<Map<String, Any?>>() {}.type
        )
        val message = result["message"]?.toString() ?: UNKNOWN_ERROR
        // JSON numbers arrive as Number, so a code such as 403 becomes the Int 403; a missing or
        // non-numeric code gives 0.
        val code = (result["code"] as? Number)?.toInt() ?: 0
        return RequestResult.Forbidden(message, code)
    }

    protected fun handleBadRequest(errorBody: String?): RequestResult.Failure {
        val result = gson.fromJson<Map<String, Any?>>(
            errorBody,
            object : TypeToken<Map<String, Any?>>() {}.type
        )
        // The first string entry outside the payloads holds the resource key of the error
        val errorKey = result.entries.firstOrNull { it.value is String && it.key != PAYLOADS_KEY }?.value
        val error = try {
            val errorPayloadsMap = result[PAYLOADS_KEY] as? Map<*, *>
            // Payload values keep the map's order and are turned into strings to serve as format
            // arguments.
            val errorPayloads = errorPayloadsMap?.values?.map { it.toString() }

            if (errorPayloads != null) resourcesRepository.getStringByName(errorKey as String, *errorPayloads.toTypedArray())
            else {
                resourcesRepository.getStringByName(errorKey as String)
            }
        } catch (e: Exception) {
            // Any failure while resolving yields null, so the unknown-error text is used, or an
            // empty string if that resource is missing too.
            null
        }

        return RequestResult.Failure(
            error ?: resourcesRepository.getStringByName(UNKNOWN_ERROR) ?: ""
        )
    }

    protected fun handleException(t: Throwable): RequestResult.Failure {
        logger.logE(this.TAG, "Middleware exception ${t.message}", t)
        return when (t) {
            is UnknownHostException -> RequestResult.Failure(
                resourcesRepository.getStringByName("no_internet_connection") ?: ""
            )

            is SocketTimeoutException -> RequestResult.Failure(
                resourcesRepository.getStringByName("error.timeout") ?: ""
            )

            else -> RequestResult.Failure(resourcesRepository.getStringByName(UNKNOWN_ERROR) ?: "")
        }
    }

    protected abstract suspend fun <T> repeatRequest(request: suspend () -> Response<T>): RequestResult<out T>

    protected open suspend fun <T> handleUnauthorized(request: suspend () -> Response<T>): RequestResult<T> {
        val refreshToken = userData.refreshToken
        // Without a refresh token the session cannot be renewed, so the user is logged out and an
        // empty failure is returned.
        if (refreshToken == null) {
            userData.clear()
            unauthorizedHandler()
            return RequestResult.Failure("")
        }
        val response = api.refreshAsync(refreshToken)
        if (!response.isSuccessful) {
            // A server error during refresh keeps the stored session; any other refresh failure
            // ends it.
            return if (response.code() == ResponseStatusCode.InternalServerError.code)
                RequestResult.Failure(resourcesRepository.getStringByName("server_error") ?: "")
            else {
                userData.clear()
                unauthorizedHandler()
                RequestResult.Failure(resourcesRepository.getStringByName("bad_request") ?: "")
            }
        }
        val tokens = response.body()
        if (tokens != null) {
            // New tokens are stored before the retry so the repeated request runs after userData
            // holds them; a null body keeps the old tokens and still retries.
            userData.refreshToken = tokens.refreshToken
            userData.accessToken = tokens.accessToken
        }
        return repeatRequest(request)
    }

}
