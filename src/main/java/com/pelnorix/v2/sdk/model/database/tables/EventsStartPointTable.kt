package com.pelnorix.v2.sdk.model.database.tables

object EventsStartPointTable {
	const val TABLE = "EventsStartPointTable"
	const val ID = "ID"
	const val UNIQUE_ID = "UNIQUE_ID"
	const val TYPE = "type"
	const val TIMESTART = "timeStart"
	const val LATITUDE = "latitude"
	const val LONGITUDE = "longitude"

	val createTableQuery: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(UNIQUE_ID + " INTEGER,")
		sb.append(TYPE + " TEXT,")
		sb.append(TIMESTART + " REAL,")
		sb.append(LATITUDE + " REAL,")
		sb.append(LONGITUDE + " REAL ")
		sb.append(");")
		return sb.toString()
	}
}
