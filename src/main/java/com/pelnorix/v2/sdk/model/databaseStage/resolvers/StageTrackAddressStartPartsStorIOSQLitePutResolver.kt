/*
 * Gives StorIO the insert query, the update query and the content values for saving an
 * AddressStartPartsForDb in StageTrackAddressStartPartsTable; insert and update both write the
 * same eleven columns.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb

class StageTrackAddressStartPartsStorIOSQLitePutResolver : DefaultPutResolver<AddressStartPartsForDb>() {
    /**
     * Only the table is named here, and the columns and values all come from mapToContentValues.
     */
    override fun mapToInsertQuery(`object`: AddressStartPartsForDb): InsertQuery {
        return InsertQuery.builder()
                .table("StageTrackAddressStartPartsTable")
                .build()
    }

    /**
     * Rows are matched on unique_id and device_id together, the same pair the delete resolver
     * uses, so updating one device's row leaves a row with the same track id under another device
     * untouched.
     */
    override fun mapToUpdateQuery(`object`: AddressStartPartsForDb): UpdateQuery {
        return UpdateQuery.builder()
                .table("StageTrackAddressStartPartsTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(
                        `object`.trackId, `object`.deviceId
                )
                .build()
    }

    override fun mapToContentValues(obj: AddressStartPartsForDb): ContentValues {
        return ContentValues().apply {
            put("device_id", obj.deviceId)
            put("unique_id", obj.trackId)

            put("country_code",obj.countryCode)
            put("country", obj.country)
            put("county", obj.county)
            put("postal_code", obj.postalCode)
            put("state", obj.state)
            put("city", obj.city)
            // Written under dis_tinct, the name the get resolver reads back into distinct.
            put("dis_tinct", obj.distinct)
            put("street", obj.street)
            put("house", obj.house)
        }
    }
}
