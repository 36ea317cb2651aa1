/*
 * Location fix for a request body; only AccuracyVertical is optional, defaulting to null.
 */
package com.pelnorix.v2.sdk.server.model.request

data class RealTimeLocationRequest(
    val Latitude: Double,
    val Longitude: Double,
    val AccuracyHorizontal: Float,
    val AccuracyVertical: Float? = null,
    val GpsTime: String
)
