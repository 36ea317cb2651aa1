/*
 * Turns a TrackSample into the SQL operations StorIO's put needs: an insert into SampleTable, an
 * update keyed on the pair of unique_id and number, and one ContentValues map that both use.
 * DefaultPutResolver runs the update first and inserts only when no row matched. A sample whose
 * (unique_id, number) pair is already stored is therefore overwritten in place rather than added
 * again.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.SampleTable
import com.pelnorix.v2.sdk.model.database.tables.SampleTable.TABLE

internal class SampleStorIOSQLitePutResolver : DefaultPutResolver<TrackSample>() {

	/**
	 * The insert names only the table. The columns come from mapToContentValues, and ID is left
	 * for SQLite to assign.
	 */
	override fun mapToInsertQuery(`object`: TrackSample): InsertQuery {
		return InsertQuery.builder().table(TABLE).build()
	}

	/**
	 * The backticks let the Kotlin keyword object serve as the parameter name. Rows match on both
	 * unique_id and number, so samples that share a unique_id but differ in number remain separate
	 * rows.
	 */
	override fun mapToUpdateQuery(`object`: TrackSample): UpdateQuery {
		return UpdateQuery.builder()
				.table(TABLE)
				.where("${SampleTable.UNIQUE_ID}=? AND ${SampleTable.NUMBER}=?")
				.whereArgs(`object`.uniqueId, `object`.number)
				.build()
	}

	/**
	 * Writes 36 columns, every SampleTable column except ID, matching the layout of
	 * createTableQuery_V10. Tables built from the older create statements lack some of them, such
	 * as vehicle_indicators. The order of the puts does not matter because ContentValues is keyed
	 * by column name.
	 */
	override fun mapToContentValues(obj: TrackSample): ContentValues {
		return ContentValues().apply {
			put(SampleTable.END_DATE, obj.endDate)
			put(SampleTable.UNIQUE_ID, obj.uniqueId)
			put(SampleTable.TICK_TIMESTAMP, obj.tickTimestamp)
			put(SampleTable.MIDSPEED, obj.midSpeed)
			put(SampleTable.LATITUDE, obj.latitude)
			put(SampleTable.ACCURACY, obj.accuracy)
			put(SampleTable.SCREEN_ON, obj.isScreenOn)
			put(SampleTable.SCREEN_BLOCKED, obj.isDeviceBlocked)
			put(SampleTable.LATERAL, obj.lateral)
			put(SampleTable.YAW, obj.yaw)
			put(SampleTable.SPEED_KMH, obj.speedKmh)
			put(SampleTable.DECELERATION, obj.deceleration)
			put(SampleTable.ACCELERATION, obj.acceleration)
			put(SampleTable.NUMBER, obj.number)
			put(SampleTable.ESTABLISHED_INDEXA, obj.isEstablishedIndexA)
			put(SampleTable.ESTABLISHED_INDEXB, obj.isEstablishedIndexB)
			put(SampleTable.TOTAL_METERS, obj.totalMeters)
			put(SampleTable.COURSE, obj.course)
			put(SampleTable.LONGITUDE, obj.longitude)
			put(SampleTable.TIMESTAMP, obj.timestamp)
			put(SampleTable.HEIGHT, obj.height)
			put(SampleTable.START_DATE, obj.startDate)
			put(SampleTable.DEVICE_ID, obj.deviceId)
			put(SampleTable.ACCELERATION_X, obj.accelerationX)
			put(SampleTable.ACCELERATION_Y, obj.accelerationY)
			put(SampleTable.ACCELERATION_Z, obj.accelerationZ)
			put(SampleTable.GYROSCOPE_X, obj.gyroscopeX)
			put(SampleTable.GYROSCOPE_Y, obj.gyroscopeY)
			put(SampleTable.GYROSCOPE_Z, obj.gyroscopeZ)
			put(SampleTable.ACCELERATION_X_ORIGINAL, obj.accelerationXOrigin)
			put(SampleTable.ACCELERATION_Y_ORIGINAL, obj.accelerationYOrigin)
			put(SampleTable.ACCELERATION_Z_ORIGINAL, obj.accelerationZOrigin)
			put(SampleTable.GYROSCOPE_X_ORIGINAL, obj.gyroscopeXOrigin)
			put(SampleTable.GYROSCOPE_Y_ORIGINAL, obj.gyroscopeYOrigin)
			put(SampleTable.GYROSCOPE_Z_ORIGINAL, obj.gyroscopeZOrigin)
			put(SampleTable.VEHICLE_INDICATORS, obj.vehicleIndicators)
		}
	}
}
