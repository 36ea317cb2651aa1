/*
 * Maps each StatisticPeriod constant to the period name string sent to the server.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.server.model.StatisticPeriod

object StatisticPeriodAdapter {

    fun toServerName(period: StatisticPeriod) : String {
        // The when covers every constant and is used as an expression, so adding a period fails to
        // compile until a string is given here.
        return when(period) {
            StatisticPeriod.DAY -> "Day"
            StatisticPeriod.WEEK -> "Week"
            StatisticPeriod.TWO_WEEKS -> "Two weeks"
            StatisticPeriod.ALL_TIME -> "AllTime"
        }
    }

}
