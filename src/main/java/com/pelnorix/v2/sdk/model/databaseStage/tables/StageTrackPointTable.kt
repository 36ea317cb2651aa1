package com.pelnorix.v2.sdk.model.databaseStage.tables

object StageTrackPointTable {
	const val tableName = "StageTrackPointTable"
	private const val COLUMNS = "ID INTEGER PRIMARY KEY AUTOINCREMENT, dev_id TEXT, unique_id TEXT, number INTEGER, total_meters REAL, " +
			"speed REAL, mid_speed REAL, point_date TEXT, latitude REAL, longitude REAL, height REAL, course REAL, yaw REAL, lateral REAL, " +
			"alert_type INTEGER, alert_value REAL, speed_type TEXT, speed_limit REAL, phone_usage INTEGER"

	val createTableQuery: String get() = "CREATE TABLE $tableName ( $COLUMNS );"

	// v3: cornering
	val createTableQueryV3: String get() = "CREATE TABLE $tableName ( $COLUMNS, cornering INTEGER );"
}
