package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName

class ApiResponse<R : BaseResult>(
    @SerializedName("Result")
    val result: R? = null,
    @SerializedName("Error")
    val error: Error? = null
) {
    data class Error(
        @SerializedName("Code")
        val code: Int = 0,
        @SerializedName("Message")
        val message: String? = null
    )
}
