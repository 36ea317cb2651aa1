package com.pelnorix.v2.sdk.server.model.sdk

data class SpeedDetails(
    val speedRating: Int,
    val drivingOverSpeedLimitFor100Km: Float,
    val drivingOverSpeedLimitMore20KmFor100Km: Float,
    val maximumSpeed: Int,
    val averageSpeed: Int,
    val drivingOverSpeedLimitDiagram: Array<DiagramEntity>?,
    val drivingOverSpeedLimitMore20KmDiagram: Array<DiagramEntity>?
)
