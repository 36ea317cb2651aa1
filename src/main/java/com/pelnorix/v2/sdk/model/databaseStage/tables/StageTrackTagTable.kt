package com.pelnorix.v2.sdk.model.databaseStage.tables

object StageTrackTagTable {
	const val tableName = "StageTrackTagTable"
	val createTableQuery: String get() = "CREATE TABLE $tableName ( ID INTEGER PRIMARY KEY AUTOINCREMENT, dev_id TEXT, unique_id TEXT, name TEXT, type TEXT, sourceType TEXT );"
}
