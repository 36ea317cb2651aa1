/*
 * Names every SampleTable column and builds four CREATE TABLE statements for it, each getter
 * concatenating a new string on every access. The variants form a chain. createTableQuery has 33
 * columns, and createTableQuery_V7 appends accuracy. createTableQuery_V9 further appends screen_on
 * and screen_blocked, and createTableQuery_V10 further appends vehicle_indicators, for 37 columns.
 * SampleStorIOSQLitePutResolver fills the 36 non-ID columns of the V10 layout by name and finds
 * existing rows by unique_id together with number.
 */
package com.pelnorix.v2.sdk.model.database.tables

object SampleTable {
    const val TABLE = "SampleTable"
    /**
     * Autoincrement primary key. The put resolver never writes it, so SQLite assigns it on insert.
     */
    const val ID = "ID"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val TIMESTAMP = "timestamp"
    const val TICK_TIMESTAMP = "tick_timestamp"
    const val SPEED_KMH = "speed_kmh"
    const val MIDSPEED = "midSpeed"
    const val COURSE = "course"
    const val HEIGHT = "height"
    const val ACCURACY = "accuracy"
    const val ACCELERATION = "acceleration"
    const val DECELERATION = "deceleration"
    const val LATERAL = "lateral"
    const val YAW = "yaw"
    const val TOTAL_METERS = "total_meters"
    const val ESTABLISHED_INDEXA = "established_indexA"
    const val ESTABLISHED_INDEXB = "established_indexB"
    const val SCREEN_ON = "screen_on"
    const val SCREEN_BLOCKED = "screen_blocked"
    /**
     * START_DATE, END_DATE and DEVICE_ID are declared with the type STRING, which SQLite does not
     * treat as a text type. Under SQLite's affinity rules such columns get NUMERIC affinity, so a
     * text value that reads as a number, like "0123", is stored as the number 123.
     */
    const val START_DATE = "start_date"
    const val END_DATE = "end_date"
    /**
     * UNIQUE_ID and NUMBER together identify a sample for updates. Neither column has a UNIQUE
     * constraint, so the database itself does not stop two rows from sharing the pair.
     */
    const val UNIQUE_ID = "unique_id"
    const val NUMBER = "number"
    const val DEVICE_ID = "device_id"
    const val ACCELERATION_X = "acceleration_x"
    const val ACCELERATION_Y = "acceleration_y"
    const val ACCELERATION_Z = "acceleration_z"
    const val GYROSCOPE_X = "gyroscope_x"
    const val GYROSCOPE_Y = "gyroscope_y"
    const val GYROSCOPE_Z = "gyroscope_z"
    /**
     * The *_ORIGINAL columns exist in all four layouts, unlike ACCURACY, SCREEN_ON, SCREEN_BLOCKED
     * and VEHICLE_INDICATORS, which only later variants create.
     */
    const val ACCELERATION_X_ORIGINAL = "acceleration_x_original"
    const val ACCELERATION_Y_ORIGINAL = "acceleration_y_original"
    const val ACCELERATION_Z_ORIGINAL = "acceleration_z_original"
    const val GYROSCOPE_X_ORIGINAL = "gyroscope_x_original"
    const val GYROSCOPE_Y_ORIGINAL = "gyroscope_y_original"
    const val GYROSCOPE_Z_ORIGINAL = "gyroscope_z_original"
    /**
     * Only createTableQuery_V10 creates this column, as TEXT.
     */
    const val VEHICLE_INDICATORS = "vehicle_indicators"

    /**
     * Base layout of 33 columns, ending at gyroscope_z_original. It has none of accuracy,
     * screen_on, screen_blocked or vehicle_indicators, all of which the put resolver writes.
     */
    val createTableQuery: String get() {
        val sb = StringBuilder()
        // The result starts "CREATE TABLE SampleTable  ( ID INTEGER PRIMARY KEY AUTOINCREMENT,
        // latitude REAL," and ends "gyroscope_z_original REAL );". Each fragment except the last
        // carries its own trailing comma, so reordering or appending columns means moving that
        // comma too.
        sb.append("CREATE TABLE $TABLE  ( ")
        sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
        sb.append("$LATITUDE REAL,")
        sb.append("$LONGITUDE REAL,")
        sb.append("$TIMESTAMP INTEGER,")
        sb.append("$TICK_TIMESTAMP INTEGER,")
        sb.append("$SPEED_KMH REAL,")
        sb.append("$MIDSPEED REAL,")
        sb.append("$COURSE REAL,")
        // HEIGHT is INTEGER while LATITUDE, LONGITUDE and COURSE are REAL. Under INTEGER affinity
        // a value such as 12.5 stays REAL, but 12.0 is stored as the integer 12.
        sb.append("$HEIGHT INTEGER,")
        sb.append("$ACCELERATION REAL,")
        sb.append("$DECELERATION REAL,")
        sb.append("$LATERAL REAL,")
        sb.append("$YAW REAL,")
        sb.append("$TOTAL_METERS REAL,")
        sb.append("$ESTABLISHED_INDEXA INTEGER,")
        sb.append("$ESTABLISHED_INDEXB INTEGER,")
        sb.append("$START_DATE STRING,")
        sb.append("$END_DATE STRING,")
        sb.append("$UNIQUE_ID INTEGER,")
        sb.append("$NUMBER INTEGER,")
        sb.append("$DEVICE_ID STRING,")
        sb.append("$ACCELERATION_X REAL,")
        sb.append("$ACCELERATION_Y REAL,")
        sb.append("$ACCELERATION_Z REAL,")
        sb.append("$GYROSCOPE_X REAL,")
        sb.append("$GYROSCOPE_Y REAL,")
        sb.append("$GYROSCOPE_Z REAL,")
        sb.append("$ACCELERATION_X_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Y_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Z_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_X_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Y_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Z_ORIGINAL REAL ")
        sb.append(");")
        return sb.toString()
    }

    /**
     * Full 37-column layout: the V9 columns plus vehicle_indicators TEXT as the last column. It is
     * the only variant that holds every column SampleStorIOSQLitePutResolver writes.
     */
    val createTableQuery_V10: String get() {
        val sb = StringBuilder()
        sb.append("CREATE TABLE $TABLE  ( ")
        sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
        sb.append("$LATITUDE REAL,")
        sb.append("$LONGITUDE REAL,")
        sb.append("$TIMESTAMP INTEGER,")
        sb.append("$TICK_TIMESTAMP INTEGER,")
        sb.append("$SPEED_KMH REAL,")
        sb.append("$MIDSPEED REAL,")
        sb.append("$COURSE REAL,")
        sb.append("$HEIGHT INTEGER,")
        sb.append("$ACCELERATION REAL,")
        sb.append("$DECELERATION REAL,")
        sb.append("$LATERAL REAL,")
        sb.append("$YAW REAL,")
        sb.append("$TOTAL_METERS REAL,")
        sb.append("$ESTABLISHED_INDEXA INTEGER,")
        sb.append("$ESTABLISHED_INDEXB INTEGER,")
        sb.append("$START_DATE STRING,")
        sb.append("$END_DATE STRING,")
        sb.append("$UNIQUE_ID INTEGER,")
        sb.append("$NUMBER INTEGER,")
        sb.append("$DEVICE_ID STRING,")
        sb.append("$ACCELERATION_X REAL,")
        sb.append("$ACCELERATION_Y REAL,")
        sb.append("$ACCELERATION_Z REAL,")
        sb.append("$GYROSCOPE_X REAL,")
        sb.append("$GYROSCOPE_Y REAL,")
        sb.append("$GYROSCOPE_Z REAL,")
        sb.append("$ACCELERATION_X_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Y_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Z_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_X_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Y_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Z_ORIGINAL REAL,")
        sb.append("$ACCURACY REAL,")
        // SCREEN_ON and SCREEN_BLOCKED are INTEGER columns, because SQLite has no separate boolean
        // type.
        sb.append("$SCREEN_ON INTEGER,")
        sb.append("$SCREEN_BLOCKED INTEGER,")
        sb.append("$VEHICLE_INDICATORS TEXT ")
        sb.append(");")
        return sb.toString()
    }

    /**
     * 36 columns: the V7 layout plus screen_on and screen_blocked. screen_blocked comes last and
     * so has no trailing comma.
     */
    val createTableQuery_V9: String get() {
        val sb = StringBuilder()
        sb.append("CREATE TABLE $TABLE  ( ")
        sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
        sb.append("$LATITUDE REAL,")
        sb.append("$LONGITUDE REAL,")
        sb.append("$TIMESTAMP INTEGER,")
        sb.append("$TICK_TIMESTAMP INTEGER,")
        sb.append("$SPEED_KMH REAL,")
        sb.append("$MIDSPEED REAL,")
        sb.append("$COURSE REAL,")
        sb.append("$HEIGHT INTEGER,")
        sb.append("$ACCELERATION REAL,")
        sb.append("$DECELERATION REAL,")
        sb.append("$LATERAL REAL,")
        sb.append("$YAW REAL,")
        sb.append("$TOTAL_METERS REAL,")
        sb.append("$ESTABLISHED_INDEXA INTEGER,")
        sb.append("$ESTABLISHED_INDEXB INTEGER,")
        sb.append("$START_DATE STRING,")
        sb.append("$END_DATE STRING,")
        sb.append("$UNIQUE_ID INTEGER,")
        sb.append("$NUMBER INTEGER,")
        sb.append("$DEVICE_ID STRING,")
        sb.append("$ACCELERATION_X REAL,")
        sb.append("$ACCELERATION_Y REAL,")
        sb.append("$ACCELERATION_Z REAL,")
        sb.append("$GYROSCOPE_X REAL,")
        sb.append("$GYROSCOPE_Y REAL,")
        sb.append("$GYROSCOPE_Z REAL,")
        sb.append("$ACCELERATION_X_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Y_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Z_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_X_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Y_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Z_ORIGINAL REAL,")
        sb.append("$ACCURACY REAL,")
        sb.append("$SCREEN_ON INTEGER,")
        sb.append("$SCREEN_BLOCKED INTEGER ")
        sb.append(");")
        return sb.toString()
    }

    /**
     * 34 columns: the base layout with accuracy REAL appended. The comma after
     * gyroscope_z_original is what lets accuracy follow it.
     */
    val createTableQuery_V7: String get() {
        val sb = StringBuilder()
        sb.append("CREATE TABLE $TABLE  ( ")
        sb.append("$ID INTEGER PRIMARY KEY AUTOINCREMENT, ")
        sb.append("$LATITUDE REAL,")
        sb.append("$LONGITUDE REAL,")
        sb.append("$TIMESTAMP INTEGER,")
        sb.append("$TICK_TIMESTAMP INTEGER,")
        sb.append("$SPEED_KMH REAL,")
        sb.append("$MIDSPEED REAL,")
        sb.append("$COURSE REAL,")
        sb.append("$HEIGHT INTEGER,")
        sb.append("$ACCELERATION REAL,")
        sb.append("$DECELERATION REAL,")
        sb.append("$LATERAL REAL,")
        sb.append("$YAW REAL,")
        sb.append("$TOTAL_METERS REAL,")
        sb.append("$ESTABLISHED_INDEXA INTEGER,")
        sb.append("$ESTABLISHED_INDEXB INTEGER,")
        sb.append("$START_DATE STRING,")
        sb.append("$END_DATE STRING,")
        sb.append("$UNIQUE_ID INTEGER,")
        sb.append("$NUMBER INTEGER,")
        sb.append("$DEVICE_ID STRING,")
        sb.append("$ACCELERATION_X REAL,")
        sb.append("$ACCELERATION_Y REAL,")
        sb.append("$ACCELERATION_Z REAL,")
        sb.append("$GYROSCOPE_X REAL,")
        sb.append("$GYROSCOPE_Y REAL,")
        sb.append("$GYROSCOPE_Z REAL,")
        sb.append("$ACCELERATION_X_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Y_ORIGINAL REAL,")
        sb.append("$ACCELERATION_Z_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_X_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Y_ORIGINAL REAL,")
        sb.append("$GYROSCOPE_Z_ORIGINAL REAL,")
        sb.append("$ACCURACY REAL ")
        sb.append(");")
        return sb.toString()
    }
}
