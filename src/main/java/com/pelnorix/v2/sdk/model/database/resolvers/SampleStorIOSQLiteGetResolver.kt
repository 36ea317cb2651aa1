package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.SampleTable

internal class SampleStorIOSQLiteGetResolver : DefaultGetResolver<TrackSample>() {

	override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): TrackSample = TrackSample().apply {
		fun col(name: String) = cursor.getColumnIndex(name)
		id = cursor.getLong(col(SampleTable.ID))
		endDate = cursor.getString(col(SampleTable.END_DATE))
		uniqueId = cursor.getLong(col(SampleTable.UNIQUE_ID))
		tickTimestamp = cursor.getLong(col(SampleTable.TICK_TIMESTAMP))
		midSpeed = cursor.getDouble(col(SampleTable.MIDSPEED))
		latitude = cursor.getDouble(col(SampleTable.LATITUDE))
		accuracy = cursor.getFloat(col(SampleTable.ACCURACY))
		screenOn = cursor.getInt(col(SampleTable.SCREEN_ON)) == 1
		deviceBlocked = cursor.getInt(col(SampleTable.SCREEN_BLOCKED)) == 1
		lateral = cursor.getDouble(col(SampleTable.LATERAL))
		yaw = cursor.getDouble(col(SampleTable.YAW))
		speedKmh = cursor.getDouble(col(SampleTable.SPEED_KMH))
		deceleration = cursor.getDouble(col(SampleTable.DECELERATION))
		acceleration = cursor.getDouble(col(SampleTable.ACCELERATION))
		number = cursor.getLong(col(SampleTable.NUMBER))
		isEstablishedIndexA = cursor.getInt(col(SampleTable.ESTABLISHED_INDEXA)) == 1
		isEstablishedIndexB = cursor.getInt(col(SampleTable.ESTABLISHED_INDEXB)) == 1
		totalMeters = cursor.getDouble(col(SampleTable.TOTAL_METERS))
		course = cursor.getDouble(col(SampleTable.COURSE))
		longitude = cursor.getDouble(col(SampleTable.LONGITUDE))
		timestamp = cursor.getLong(col(SampleTable.TIMESTAMP))
		height = cursor.getDouble(col(SampleTable.HEIGHT))
		startDate = cursor.getString(col(SampleTable.START_DATE))
		deviceId = cursor.getString(col(SampleTable.DEVICE_ID))
		accelerationX = cursor.getDouble(col(SampleTable.ACCELERATION_X))
		accelerationY = cursor.getDouble(col(SampleTable.ACCELERATION_Y))
		accelerationZ = cursor.getDouble(col(SampleTable.ACCELERATION_Z))
		gyroscopeX = cursor.getDouble(col(SampleTable.GYROSCOPE_X))
		gyroscopeY = cursor.getDouble(col(SampleTable.GYROSCOPE_Y))
		gyroscopeZ = cursor.getDouble(col(SampleTable.GYROSCOPE_Z))
		accelerationXOrigin = cursor.getDouble(col(SampleTable.ACCELERATION_X_ORIGINAL))
		accelerationYOrigin = cursor.getDouble(col(SampleTable.ACCELERATION_Y_ORIGINAL))
		accelerationZOrigin = cursor.getDouble(col(SampleTable.ACCELERATION_Z_ORIGINAL))
		gyroscopeXOrigin = cursor.getDouble(col(SampleTable.GYROSCOPE_X_ORIGINAL))
		gyroscopeYOrigin = cursor.getDouble(col(SampleTable.GYROSCOPE_Y_ORIGINAL))
		gyroscopeZOrigin = cursor.getDouble(col(SampleTable.GYROSCOPE_Z_ORIGINAL))
		vehicleIndicators = cursor.getString(col(SampleTable.VEHICLE_INDICATORS))
	}
}
