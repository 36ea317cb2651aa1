package com.pelnorix.v2.sdk.server.model

enum class StatisticPeriod {
    DAY, WEEK, TWO_WEEKS, ALL_TIME
}
