/*
 * Reads one StageTrackTable cursor row into a new TrackForDb, looking up each column by name and
 * reading it as text, an int or a double to suit the property. Each rating is read twice, once
 * from its plain column and once from a column with the _100 suffix.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb

class StageTrackDbStorIOSQLiteGetResolver : DefaultGetResolver<TrackForDb>() {
    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): TrackForDb {
        return TrackForDb().apply {
            deviceId = cursor.getString(cursor.getColumnIndex("device_id"))
            addressStart = cursor.getString(cursor.getColumnIndex("address_start"))
            addressEnd = cursor.getString(cursor.getColumnIndex("address_end"))
            startDate = cursor.getString(cursor.getColumnIndex("start_date"))
            endDate = cursor.getString(cursor.getColumnIndex("end_date"))
            // unique_id and device_id, the key the delete resolver matches on, are read as strings
            // like the other text fields.
            trackId = cursor.getString(cursor.getColumnIndex("unique_id"))
            // The two counts are read as integers, while distance, duration, rating and phone
            // usage are read as doubles.
            accelerationCount = cursor.getInt(cursor.getColumnIndex("acceleration_count"))
            decelerationCount = cursor.getInt(cursor.getColumnIndex("deceleration_count"))
            distance = cursor.getDouble(cursor.getColumnIndex("distance"))
            duration = cursor.getDouble(cursor.getColumnIndex("duration"))
            rating = cursor.getDouble(cursor.getColumnIndex("rating"))
            phoneUsage = cursor.getDouble(cursor.getColumnIndex("phone_usage"))
            originalCode = cursor.getString(cursor.getColumnIndex("original_code"))
            // The flag is stored as an integer and only 1 maps to true, so 0 and any other value,
            // such as 2, read as false.
            hasOriginChanged = cursor.getInt(cursor.getColumnIndex("has_origin_changed")) == 1
            midOverSpeedMileage = cursor.getDouble(cursor.getColumnIndex("mid_over_speed_mileage"))
            highOverSpeedMileage = cursor.getDouble(cursor.getColumnIndex("high_over_speed_mileage"))
            drivingTips = cursor.getString(cursor.getColumnIndex("driving_tips"))
            shareType = cursor.getString(cursor.getColumnIndex("share_type"))
            cityStart = cursor.getString(cursor.getColumnIndex("city_start"))
            cityFinish = cursor.getString(cursor.getColumnIndex("city_finish"))
            ratingCornering = cursor.getDouble(cursor.getColumnIndex("rating_cornering"))
            ratingAcceleration = cursor.getDouble(cursor.getColumnIndex("rating_acceleration"))
            ratingBraking = cursor.getDouble(cursor.getColumnIndex("rating_braking"))
            ratingSpeeding = cursor.getDouble(cursor.getColumnIndex("rating_speeding"))
            // Here the property name differs from its column: rating_phoneusage fills
            // ratingPhoneDistraction.
            ratingPhoneDistraction = cursor.getDouble(cursor.getColumnIndex("rating_phoneusage"))
            ratingTimeOfDay = cursor.getDouble(cursor.getColumnIndex("rating_timeofday"))

            // Each of these seven _100 columns pairs with one rating read above, adding the suffix
            // to its column name; rating_phoneusage_100 again fills ratingPhoneDistraction100.
            rating100 = cursor.getDouble(cursor.getColumnIndex("rating_100"))
            ratingCornering100 = cursor.getDouble(cursor.getColumnIndex("rating_cornering_100"))
            ratingAcceleration100 = cursor.getDouble(cursor.getColumnIndex("rating_acceleration_100"))
            ratingBraking100 = cursor.getDouble(cursor.getColumnIndex("rating_braking_100"))
            ratingSpeeding100 = cursor.getDouble(cursor.getColumnIndex("rating_speeding_100"))
            ratingPhoneDistraction100 = cursor.getDouble(cursor.getColumnIndex("rating_phoneusage_100"))
            ratingTimeOfDay100 = cursor.getDouble(cursor.getColumnIndex("rating_timeofday_100"))
        }
    }
}
