/*
 * Holds a server's phone-use rating and counts, each read by Gson from the JSON key in its
 * SerializedName, plus two optional DiagramEntry arrays.
 */
package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.DiagramEntry

/**
 * Several Kotlin names differ from their wire keys, so renaming a property leaves parsing
 * unchanged while editing a SerializedName string changes which key fills it.
 */
data class PhoneUsageDetailResponse(

    @SerializedName("PhoneRating")
    var rating: Int = 0,

    @SerializedName("UsingPhoneWhileDriving")
    var phoneUse: Int = 0,

    @SerializedName("UsingPhoneWhileDrivingOverSpeedLimit")
    var phoneUseOver20km: Int = 0,

    @SerializedName("UsingPhoneWhileDrivingDiagram")
    var usingPhoneWhileDrivingDiagram: Array<DiagramEntry>? = null,

    @SerializedName("UsingPhoneWhileDrivingOverSpeedLimitDiagram")
    var usingPhoneWhileDrivingOverSpeedLimitDiagram: Array<DiagramEntry>? = null
) : BaseResult()
