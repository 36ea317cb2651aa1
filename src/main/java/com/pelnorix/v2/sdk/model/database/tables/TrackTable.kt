/*
 * Names the TrackTable columns, builds four CREATE TABLE statements that grow one column at a
 * time, and defines the STATE codes.
 */
package com.pelnorix.v2.sdk.model.database.tables

object TrackTable {
	const val TABLE = "TrackTable"
	const val ID = "id"
	const val TRACK_ID = "track_id"
	const val TRACK_STATE = "track_state"
	const val START_DATE = "start_date"
	const val STOP_REASON = "stop_reason"
	const val START_REASON = "start_reason"

	val createTableQuery: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE $TABLE( ")
		sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
		// track_id is UNIQUE in every variant, so an insert that repeats an existing track_id
		// fails. The id key is a separate column.
		sb.append("$TRACK_ID INTEGER UNIQUE,")
		sb.append("$TRACK_STATE INTEGER ")
		sb.append(");")
		return sb.toString()
	}

	/**
	 * Full six-column layout: the V7 columns plus start_reason. START_DATE is declared LONG, a
	 * type name SQLite does not recognise, so the column gets NUMERIC affinity.
	 */
	val createTableQueryV11: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE $TABLE( ")
		sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append("$TRACK_ID INTEGER UNIQUE, ")
		sb.append("$TRACK_STATE INTEGER, ")
		sb.append("$START_DATE LONG,")
		sb.append("$STOP_REASON TEXT,")
		sb.append("$START_REASON TEXT ")
		sb.append(");")
		return sb.toString()
	}

	/**
	 * Adds start_date to the three base columns.
	 */
	val createTableQueryV5: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE $TABLE( ")
		sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append("$TRACK_ID INTEGER UNIQUE, ")
		sb.append("$TRACK_STATE INTEGER, ")
		sb.append("$START_DATE LONG ")
		sb.append(");")
		return sb.toString()
	}

	/**
	 * The V5 layout plus stop_reason TEXT.
	 */
	val createTableQueryV7: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE $TABLE( ")
		sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append("$TRACK_ID INTEGER UNIQUE, ")
		sb.append("$TRACK_STATE INTEGER, ")
		sb.append("$START_DATE LONG,")
		sb.append("$STOP_REASON TEXT ")
		sb.append(");")
		return sb.toString()
	}

	/**
	 * Each state carries a fixed integer code, from RUNNING = 1 to FAILED_TO_SEND = 4.
	 */
	enum class STATE(val value: Int) {
		RUNNING(1),
		STOPPED(2),
		SENT(3),
		FAILED_TO_SEND(4)
	}
}
