package com.pelnorix.v2.sdk.model.database.tables

object RangeLateralTable {
	const val TABLE = "RangeLateralTable"
	const val ID = "ID"
	const val TIMESTART = "timeStart"
	const val MAX = "max"
	const val MIN = "min"
	const val QUANTILE_95 = "quantile_95"
	const val MEDIAN = "median"
	const val QUANTILE_05 = "quantile_05"
	const val UNIQUE_ID = "UNIQUE_ID"
	const val TYPE = "type"

	val createTableQuery: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(TIMESTART + " REAL,")
		sb.append(MAX + " REAL,")
		sb.append(MIN + " REAL,")
		sb.append(UNIQUE_ID + " INTEGER,")
		sb.append(TYPE + " TEXT ")
		sb.append(");")
		return sb.toString()
	}

	val createTableQueryV17: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(TIMESTART + " REAL,")
		sb.append(MAX + " REAL,")
		sb.append(MIN + " REAL,")
		sb.append(QUANTILE_95 + " REAL,")
		sb.append(MEDIAN + " REAL,")
		sb.append(QUANTILE_05 + " REAL,")
		sb.append(UNIQUE_ID + " INTEGER,")
		sb.append(TYPE + " TEXT ")
		sb.append(");")
		return sb.toString()
	}
}
