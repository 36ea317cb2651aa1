/*
 * Sets up networking for dependency injection: a Gson that decodes route responses by their "type"
 * field, an OkHttpClient with fixed timeouts and two interceptors, and a Retrofit built from both
 * plus a server URL. The API interfaces are created from that Retrofit. The provide functions
 * receive their inputs as parameters, so the definitions in networkModule decide the wiring.
 * Retrofit needs the client and Gson resolved first, and every API needs Retrofit. It also builds
 * a handler that clears notifications and relaunches the splash screen.
 */
package com.dordalin.di

import android.content.Context
import android.content.Intent
import com.dordalin.datalayer.gson.PointDeserializer
import com.dordalin.datalayer.gson.RuntimeTypeAdapterFactory
import com.dordalin.datalayer.network.api.AuthenticationApi
import com.dordalin.datalayer.network.api.LocationApi
import com.dordalin.datalayer.network.api.RefreshTokenApi
import com.dordalin.datalayer.network.middleware.SynchronousMiddleware
import com.dordalin.domain.gateway.IClearNotificationsGateway
import com.dordalin.domain.model.response.routes.AbstractRoute
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.domain.model.response.routes.Logout
import com.dordalin.domain.model.response.routes.Path
import com.dordalin.domain.model.response.routes.Point
import com.dordalin.domain.model.response.routes.Stop
import com.dordalin.ui.activities.SplashActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.readystatesoftware.chuck.ChuckInterceptor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Both timeouts are 20 seconds, so a connect or read that stalls longer fails the call.
 */
private const val CONNECT_TIMEOUT_SEC = 20L

private const val READ_TIMEOUT_SEC = 20L

/**
 * NetworkModuleNetworkModuleClosure1x2 resolves this class, so a request for IMiddleware yields
 * the SynchronousMiddleware instance held by the container.
 */
internal val middlewareType: KClass<SynchronousMiddleware> = SynchronousMiddleware::class

/**
 * A Koin module whose declarations come from NetworkModuleNetworkModuleClosure.
 */
val networkModule: Module = module(moduleDeclaration = NetworkModuleNetworkModuleClosure)

internal fun provideRefreshTokenApi(retrofit: Retrofit): RefreshTokenApi {
    return retrofit.create(RefreshTokenApi::class.java)
}

internal fun provideOkHttpClient(
    interceptor: Interceptor,
    context: Context
): OkHttpClient {
    // OkHttp runs application interceptors in the order they are added, so the injected
    // interceptor acts on each request before ChuckInterceptor sees it.
    return OkHttpClient.Builder()
        .readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
        .connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS)
        .addInterceptor(interceptor)
        .addInterceptor(ChuckInterceptor(context))
        .build()
}

internal fun provideRetrofit(
    okHttpClient: OkHttpClient,
    server: String,
    gson: Gson
): Retrofit {
    // Retrofit rejects a base URL without a trailing slash, so server must end in "/" or build
    // throws.
    return Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(server)
        .build()
}

// Clears notifications and restarts the app at the splash screen in a fresh task.
internal fun provideUnauthorizedHandler(
    appContext: Context,
    notificationsGateway: IClearNotificationsGateway
): () -> Unit {
    // Nothing happens until the returned lambda is invoked, and each call clears notifications and
    // launches the splash screen again.
    return {
        notificationsGateway.clear()
        // NEW_TASK is required because appContext is not an Activity, and CLEAR_TASK combined with
        // it removes the existing back stack.
        appContext.startActivity(Intent(appContext, SplashActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        ))
    }
}

internal fun provideGson(): Gson {
    // The "type" field of each AbstractRoute object selects its subtype, so {"type":"stop"}
    // decodes to Stop, and every Point goes through PointDeserializer.
    return GsonBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(
                AbstractRoute::class.java,
                "type"
            )
                .registerSubtype(Path::class.java, "path")
                .registerSubtype(Stop::class.java, "stop")
                .registerSubtype(Driving::class.java, "driving")
                .registerSubtype(Logout::class.java, "logout")
                .ignoreUnknownTypes(true)
        )
        .registerTypeAdapter(Point::class.java, PointDeserializer())
        .create()
}

internal fun provideAuthenticationApi(retrofit: Retrofit): AuthenticationApi {
    return retrofit.create(AuthenticationApi::class.java)
}

internal fun provideLocationApi(retrofit: Retrofit): LocationApi {
    return retrofit.create(LocationApi::class.java)
}
