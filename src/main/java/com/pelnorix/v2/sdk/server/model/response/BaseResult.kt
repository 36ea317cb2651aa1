package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName

open class BaseResult {
    @SerializedName("Code")
    var code: Int = 0
    @SerializedName("Message")
    var message: String? = null

    override fun toString(): String = "${javaClass.simpleName}(code=$code, message=$message)"
}
