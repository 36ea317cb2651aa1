/*
 * Serializes a value to a JSON string with a new Gson instance for the given class.
 */
package com.pelnorix.v2.sdk.utils

import com.google.gson.Gson

object JsonUtils {

    fun <T> convertToJson(model: T, type: java.lang.Class<T>): String {
        return Gson().toJson(model, type)
    }
}
