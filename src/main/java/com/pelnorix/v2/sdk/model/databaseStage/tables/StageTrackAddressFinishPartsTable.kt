package com.pelnorix.v2.sdk.model.databaseStage.tables

object StageTrackAddressFinishPartsTable {
	const val tableName = "StageTrackAddressFinishPartsTable"
	val createTableQuery: String get() = "CREATE TABLE $tableName ( ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT, unique_id TEXT, " +
			"country_code TEXT, country TEXT, county TEXT, postal_code TEXT, state TEXT, city TEXT, dis_tinct TEXT, street TEXT, house TEXT );"
}
