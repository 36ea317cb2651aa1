package com.pelnorix.v2.sdk.model.databaseStage.tables

object StageShortTrackTable {
	const val tableName = "StageShortTrackTable"
	val createTableQuery: String get() = "CREATE TABLE $tableName ( ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT, unique_id TEXT, date_updated TEXT );"
}
