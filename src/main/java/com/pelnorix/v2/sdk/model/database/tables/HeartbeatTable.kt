package com.pelnorix.v2.sdk.model.database.tables

object HeartbeatTable {
	const val TABLE = "HeartbeatTable"
	const val ID = "id"
	const val JSON = "heartbeat_json"

	val createTableQuery: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(JSON + " TEXT ")
		sb.append(");")
		return sb.toString()
	}
}
