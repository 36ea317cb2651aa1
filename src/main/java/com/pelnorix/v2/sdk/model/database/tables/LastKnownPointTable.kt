package com.pelnorix.v2.sdk.model.database.tables

object LastKnownPointTable {
	const val TABLE = "LastKnownPointTable"
	const val ID = "id"
	const val TRACK_ID = "track_id"
	const val LATITUDE = "latitude"
	const val LONGITUDE = "longitude"
	const val ACCURACY = "accuracy"
	const val POINT_DATE = "point_date"
	const val POINT_ORIGIN = "point_origin"

	val createTableQuery: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(TRACK_ID + " INTEGER,")
		sb.append(LATITUDE + " REAL,")
		sb.append(LONGITUDE + " REAL,")
		sb.append(ACCURACY + " REAL,")
		sb.append(POINT_DATE + " TEXT,")
		sb.append(POINT_ORIGIN + " TEXT ")
		sb.append(");")
		return sb.toString()
	}
}
