/*
 * Request body describing a device for registration; every field defaults to null, so any subset
 * may be set.
 */
package com.pelnorix.v2.sdk.server.model.request

data class RegisterElmDeviceRequest(

    val uuid: String? = null,

    val mac: String? = null,

    val name: String? = null,

    val manufacturer: String? = null,

    val model: String? = null,

    val softwareVersion: String? = null
)
