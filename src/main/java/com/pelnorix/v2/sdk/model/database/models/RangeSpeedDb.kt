/*
 * Holds one row of RangeSpeedTable, with the same column layout as the lateral and vertical
 * tables: five statistics (max, quantile_95, median, quantile_05, min) keyed by uniqueId, type and
 * timeStart, mapped to columns through StorIO annotations.
 */
package com.pelnorix.v2.sdk.model.database.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

/**
 * The three key = true columns together pick out a row; because timeStart is a Double, a lookup on
 * it has to use exactly the same value that was stored.
 */
@StorIOSQLiteType(table = "RangeSpeedTable")
data class RangeSpeedDb(
    @StorIOSQLiteColumn(name = "ID") var id: Int = 0,
    @StorIOSQLiteColumn(name = "UNIQUE_ID", key = true) var uniqueId: Long = 0,
    @StorIOSQLiteColumn(name = "type", key = true) var type: String = "",
    @StorIOSQLiteColumn(name = "timeStart", key = true) var timeStart: Double = 0.0,
    @StorIOSQLiteColumn(name = "max") var max: Double = 0.0,
    @StorIOSQLiteColumn(name = "quantile_95") var quantile_95: Double = 0.0,
    @StorIOSQLiteColumn(name = "median") var median: Double = 0.0,
    @StorIOSQLiteColumn(name = "quantile_05") var quantile_05: Double = 0.0,
    @StorIOSQLiteColumn(name = "min") var min: Double = 0.0

)
