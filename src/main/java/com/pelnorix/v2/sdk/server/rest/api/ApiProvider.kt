package com.pelnorix.v2.sdk.server.rest.api

import android.content.Context

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiProvider(val context: Context) {

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(System.getProperty(SERVER_PROPERTY) ?: BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun getHeartbeatsApi(): HeartbeatsApi = retrofit.create(HeartbeatsApi::class.java)

    fun getIncomingApi(): IncomingApi = retrofit.create(IncomingApi::class.java)

    fun getStageApi(): StageApi = retrofit.create(StageApi::class.java)

    fun getStageTextApi(): StageTextApi = retrofit.create(StageTextApi::class.java)

    fun getStatisticApi(): StatisticApi = retrofit.create(StatisticApi::class.java)

    fun getRealTimeApi(): RealTimeApi = retrofit.create(RealTimeApi::class.java)

    fun getCarServiceApi(): CarServiceApi = retrofit.create(CarServiceApi::class.java)

    companion object {
        private const val BASE_URL = "https://sdk.pelnorix.example/"
        // A run or a test points the SDK at another server (e.g. http://127.0.0.1:PORT/) with this system property
        const val SERVER_PROPERTY = "pelnorix.sdk.server"
        private const val TIMEOUT_SECONDS = 20L
    }
}
