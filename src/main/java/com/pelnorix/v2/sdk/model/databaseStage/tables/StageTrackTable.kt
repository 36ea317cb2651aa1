package com.pelnorix.v2.sdk.model.databaseStage.tables

object StageTrackTable {
	const val tableName = "StageTrackTable"
	private const val COLUMNS = "ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT, unique_id TEXT, address_start TEXT, address_end TEXT, " +
			"start_date TEXT, end_date TEXT, acceleration_count INTEGER, deceleration_count INTEGER, distance REAL, duration REAL, " +
			"rating REAL, phone_usage REAL, original_code TEXT, has_origin_changed INTEGER, mid_over_speed_mileage REAL, " +
			"high_over_speed_mileage REAL, driving_tips TEXT, share_type TEXT, city_start TEXT, city_finish TEXT, " +
			"rating_cornering REAL, rating_acceleration REAL, rating_braking REAL, rating_speeding REAL, rating_phoneusage REAL, rating_timeofday REAL"

	val createTableQuery: String get() = "CREATE TABLE $tableName ( $COLUMNS );"

	// v4: the ratings on a 100 scale
	val createTableQueryV4: String get() = "CREATE TABLE $tableName ( $COLUMNS, rating_100 REAL, rating_cornering_100 REAL, " +
			"rating_acceleration_100 REAL, rating_braking_100 REAL, rating_speeding_100 REAL, rating_phoneusage_100 REAL, rating_timeofday_100 REAL );"
}
