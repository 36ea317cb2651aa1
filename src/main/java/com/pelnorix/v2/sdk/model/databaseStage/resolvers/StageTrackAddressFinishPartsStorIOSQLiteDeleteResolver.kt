/*
 * Builds the delete query for an AddressFinishPartsForDb, removing
 * StageTrackAddressFinishPartsTable rows that match both its trackId on unique_id and its deviceId
 * on device_id.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb

class StageTrackAddressFinishPartsStorIOSQLiteDeleteResolver : DefaultDeleteResolver<AddressFinishPartsForDb>() {
    override fun mapToDeleteQuery(obj: AddressFinishPartsForDb): DeleteQuery {
        // The arguments bind in the order of the placeholders: trackId first, then deviceId.
        return DeleteQuery.builder()
                .table("StageTrackAddressFinishPartsTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(
                        obj.trackId, obj.deviceId
                )
                .build()
    }
}
