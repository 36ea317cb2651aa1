package com.pelnorix.v2.sdk.model.databaseStage.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

@StorIOSQLiteType(table = "StageTrackAddressFinishPartsTable")
data class AddressFinishPartsForDb(
    @StorIOSQLiteColumn(name = "device_id", key = true) var deviceId: String? = null,
    @StorIOSQLiteColumn(name = "unique_id", key = true) var trackId: String? = null,
    @StorIOSQLiteColumn(name = "country_code") var countryCode: String? = null,
    @StorIOSQLiteColumn(name = "country") var country: String? = null,
    @StorIOSQLiteColumn(name = "county") var county: String? = null,
    @StorIOSQLiteColumn(name = "postal_code") var postalCode: String? = null,
    @StorIOSQLiteColumn(name = "state") var state: String? = null,
    @StorIOSQLiteColumn(name = "city") var city: String? = null,
    @StorIOSQLiteColumn(name = "dis_tinct") var distinct: String? = null,
    @StorIOSQLiteColumn(name = "street") var street: String? = null,
    @StorIOSQLiteColumn(name = "house") var house: String? = null
)
