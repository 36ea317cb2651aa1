/*
 * Interval with Int bounds, used for Driving's phone-usage and speeding lists.
 */
package com.dordalin.domain.model.response.routes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Period(
    @SerializedName("from")
    val from: Int,
    @SerializedName("to")
    val to: Int
) : Serializable
