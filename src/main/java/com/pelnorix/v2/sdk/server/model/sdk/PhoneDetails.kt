/*
 * Value grouping a phone-use rating, two use counts and two optional diagram arrays.
 */
package com.pelnorix.v2.sdk.server.model.sdk

data class PhoneDetails(
        val rating : Int,
        val phoneUse : Int,
        val phoneUseOver20km : Int,
        val usingPhoneWhileDrivingDiagram : Array<DiagramEntity>?,
        val usingPhoneWhileDrivingOverSpeedLimitDiagram : Array<DiagramEntity>?
)
