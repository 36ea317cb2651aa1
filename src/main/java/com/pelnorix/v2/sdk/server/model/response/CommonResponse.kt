package com.pelnorix.v2.sdk.server.model.response

// The car service answers in camelCase
open class CommonResponse(
    val status: Int = 0,
    val title: String? = null
)
