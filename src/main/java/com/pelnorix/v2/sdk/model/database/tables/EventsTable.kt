/*
 * Names the EventsTable columns and builds four CREATE TABLE statements for it, each getter
 * assembling a new string on every read. The statements differ only in which REAL columns sit
 * between ID and the trailing UNIQUE_ID and type columns. Every variant ends with type TEXT and
 * the closing parenthesis.
 */
package com.pelnorix.v2.sdk.model.database.tables

object EventsTable {
	const val TABLE = "EventsTable"
	/**
	 * These constants are column names. SPEED_STOP is created from V13 on and PURE_DURATION from
	 * V14 on. PREV_EVENT_SPEED and the three *_END accelerations are created only by
	 * createTableQueryV17.
	 */
	const val ID = "ID"
	const val TIMESTART = "timeStart"
	const val DURATION = "duration"
	const val PURE_DURATION = "pureDuration"
	const val SPEED_START = "speedStart"
	const val SPEED_STOP = "speedStop"
	const val SPEED_MEDIAN = "speedMedian"
	const val PREV_EVENT_SPEED = "prevEventSpeed"
	const val ACCELERATION_DIRECT = "accelerationDirect"
	const val ACCELERATION_LATERAL = "accelerationLateral"
	const val ACCELERATION_VERTICAL = "accelerationVertical"
	const val ACCELERATION_DIRECT_END = "accelerationDirectEnd"
	const val ACCELERATION_LATERAL_END = "accelerationLateralEnd"
	const val ACCELERATION_VERTICAL_END = "accelerationVerticalEnd"
	const val UNIQUE_ID = "UNIQUE_ID"
	const val TYPE = "type"

	/**
	 * Base layout of ten columns: ID, timeStart, duration, speedStart, speedMedian, three
	 * accelerations, UNIQUE_ID and type.
	 */
	val createTableQuery: String get() {
		val sb = StringBuilder()
		// Every column fragment ends in a comma except the last one, type. A column appended after
		// it needs that comma moved. The doubled space after the table name has no effect on
		// SQLite.
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(TIMESTART + " REAL,")
		sb.append(DURATION + " REAL,")
		sb.append(SPEED_START + " REAL,")
		sb.append(SPEED_MEDIAN + " REAL,")
		sb.append(ACCELERATION_DIRECT + " REAL,")
		sb.append(ACCELERATION_LATERAL + " REAL,")
		sb.append(ACCELERATION_VERTICAL + " REAL,")
		sb.append(UNIQUE_ID + " INTEGER,")
		sb.append(TYPE + " TEXT ")
		sb.append(");")
		return sb.toString()
	}

	/**
	 * Same as the base statement plus speedStop, placed after speedStart, for eleven columns.
	 */
	val createTableQueryV13: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(TIMESTART + " REAL,")
		sb.append(DURATION + " REAL,")
		sb.append(SPEED_START + " REAL,")
		sb.append(SPEED_STOP + " REAL,")
		sb.append(SPEED_MEDIAN + " REAL,")
		sb.append(ACCELERATION_DIRECT + " REAL,")
		sb.append(ACCELERATION_LATERAL + " REAL,")
		sb.append(ACCELERATION_VERTICAL + " REAL,")
		sb.append(UNIQUE_ID + " INTEGER,")
		sb.append(TYPE + " TEXT ")
		sb.append(");")
		return sb.toString()
	}

	/**
	 * Adds pureDuration after duration to the V13 column list, giving twelve columns.
	 */
	val createTableQueryV14: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(TIMESTART + " REAL,")
		sb.append(DURATION + " REAL,")
		sb.append(PURE_DURATION + " REAL,")
		sb.append(SPEED_START + " REAL,")
		sb.append(SPEED_STOP + " REAL,")
		sb.append(SPEED_MEDIAN + " REAL,")
		sb.append(ACCELERATION_DIRECT + " REAL,")
		sb.append(ACCELERATION_LATERAL + " REAL,")
		sb.append(ACCELERATION_VERTICAL + " REAL,")
		sb.append(UNIQUE_ID + " INTEGER,")
		sb.append(TYPE + " TEXT ")
		sb.append(");")
		return sb.toString()
	}

	/**
	 * Extends the V14 list with prevEventSpeed after speedMedian and the three *End accelerations
	 * after the vertical one, for sixteen columns in all.
	 */
	val createTableQueryV17: String get() {
		val sb = StringBuilder()
		sb.append("CREATE TABLE " + TABLE + "  ( ")
		sb.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
		sb.append(TIMESTART + " REAL,")
		sb.append(DURATION + " REAL,")
		sb.append(PURE_DURATION + " REAL,")
		sb.append(SPEED_START + " REAL,")
		sb.append(SPEED_STOP + " REAL,")
		sb.append(SPEED_MEDIAN + " REAL,")
		sb.append(PREV_EVENT_SPEED + " REAL,")
		sb.append(ACCELERATION_DIRECT + " REAL,")
		sb.append(ACCELERATION_LATERAL + " REAL,")
		sb.append(ACCELERATION_VERTICAL + " REAL,")
		sb.append(ACCELERATION_DIRECT_END + " REAL,")
		sb.append(ACCELERATION_LATERAL_END + " REAL,")
		sb.append(ACCELERATION_VERTICAL_END + " REAL,")
		sb.append(UNIQUE_ID + " INTEGER,")
		sb.append(TYPE + " TEXT ")
		sb.append(");")
		return sb.toString()
	}
}
