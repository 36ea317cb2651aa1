/*
 * Rewrites each outgoing OkHttp request: fills a placeholder path segment with the current user's
 * id, sets a User-Agent built from the package name and SDK level, attaches a bearer token when
 * one is stored, logs the final URL and method, then continues the chain.
 */
package com.dordalin.network

import android.app.Application
import android.os.Build
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import okhttp3.Interceptor
import okhttp3.Response

internal class RequestInterceptor(
    private val userData: ICurrentUserData,
    private val logger: ILogger,
    private val app: Application
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val builder = origin.newBuilder()
        // Replace the "{current_user_id}" path placeholder with the signed-in user's id
        userData.id?.let {
            val new = origin.url().newBuilder()
            // Indices come from the unchanged original URL, so replacing one segment never shifts
            // another; every matching segment is replaced.
            origin.url().pathSegments().forEachIndexed { index, segment ->
                if (segment == "{current_user_id}") {
                    new.setPathSegment(index, it.toString())
                }
            }
            builder.url(new.build())
        }
        builder.header(
            "User-Agent",
            "Briive/0.19 (${app.packageName}; build:631; Android ${Build.VERSION.SDK_INT}) okhttp/3.14.9"
        )
        // Without a token the request goes out unauthenticated.
        userData.accessToken?.let {
            builder.addHeader("Authorization", "Bearer $it")
        }
        val request = builder.build()

        logger.log(
            TAG,
            "request url - ${request.url()}, method - ${request.method()}"
        )

        return chain.proceed(request)
    }
}
