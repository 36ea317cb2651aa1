/*
 * Wipes every local database table through AppDatabase.clearAllTables and, unlike the other
 * gateways, uses no middleware.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.domain.gateway.IClearAllDataGateway

class ClearAllDataGateway(private val appDatabase: AppDatabase) : IClearAllDataGateway {
    override suspend fun clear() {
        appDatabase.clearAllTables()
    }
}
