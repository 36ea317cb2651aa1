/*
 * Holds five statistics of one value range, listed from max down through the 95% quantile, median
 * and 5% quantile to min. Gson fills each one from the key named in its annotation, and any field
 * left unset stays 0.0.
 */
package com.pelnorix.android.tracking.data.sensors.models

import com.google.gson.annotations.SerializedName

data class RangeValue(
    @SerializedName("max")
    var max: Double = 0.0,
    @SerializedName("quantile_95")
    var quantile_95: Double = 0.0,
    @SerializedName("median")
    var median: Double = 0.0,
    @SerializedName("quantile_05")
    var quantile_05: Double = 0.0,
    @SerializedName("min")
    var min: Double = 0.0
) {
    override fun toString(): String {
        return "RangeValue(max=$max, quantile_95=$quantile_95, median=$median, quantile_05=$quantile_05, min=$min)"
    }
}
