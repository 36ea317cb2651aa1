package com.pelnorix.v2.sdk.server.model.response

class CommonApiResponse<R>(
    val result: R? = null
) : CommonResponse()
