/*
 * A key-value pair serialized as Key and Value; only the value may be null.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class HeartbeatParam(

        @SerializedName("Key")
        var key: String,

        @SerializedName("Value")
        var value: String?
)
