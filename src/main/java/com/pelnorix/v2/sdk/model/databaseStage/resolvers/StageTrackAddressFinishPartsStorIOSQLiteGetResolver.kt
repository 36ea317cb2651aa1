/*
 * Reads one StageTrackAddressFinishPartsTable cursor row into a new AddressFinishPartsForDb: the
 * two key columns first, then nine address text columns, each read as a string by column name.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb

class StageTrackAddressFinishPartsStorIOSQLiteGetResolver : DefaultGetResolver<AddressFinishPartsForDb>() {
    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): AddressFinishPartsForDb {
        return AddressFinishPartsForDb().apply {
            deviceId = cursor.getString(cursor.getColumnIndex("device_id"))
            // Columns are looked up by name on each call, so their order in the query does not
            // matter, but every name must be present in it.
            trackId = cursor.getString(cursor.getColumnIndex("unique_id"))

            countryCode=cursor.getString(cursor.getColumnIndex("country_code"))
            country=cursor.getString(cursor.getColumnIndex("country"))
            county=cursor.getString(cursor.getColumnIndex("county"))
            postalCode=cursor.getString(cursor.getColumnIndex("postal_code"))
            state=cursor.getString(cursor.getColumnIndex("state"))
            city=cursor.getString(cursor.getColumnIndex("city"))
            // The column dis_tinct fills the distinct property; the put resolver writes the same
            // spelling, so renaming it means changing both.
            distinct=cursor.getString(cursor.getColumnIndex("dis_tinct"))
            street=cursor.getString(cursor.getColumnIndex("street"))
            house=cursor.getString(cursor.getColumnIndex("house"))
        }
    }
}
