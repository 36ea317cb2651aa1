package com.pelnorix.v2.sdk.model.database.tables

object RangeSpeedTable {
	const val TABLE = "RangeSpeedTable"

	val createTableQueryV17: String get() = RangeVerticalTable.createTableQueryV17.replace(RangeVerticalTable.TABLE, TABLE)
}
