/*
 * Exception that carries the HTTP status code of a failed tracking request along with its message.
 */
package com.pelnorix.v2.sdk.server.rest

open class TrackingApiException(val httpCode : Int, message: String) : Exception(message) {
}
