/*
 * Request body linking an elmId to a carToken; both may be null.
 */
package com.pelnorix.v2.sdk.server.model.request

data class LinkElmDeviceRequest(

    val elmId: Int? = null,

    val carToken: String? = null
)
