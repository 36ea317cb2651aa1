package com.pelnorix.v2.sdk.model.database

import android.content.ContentValues
import com.pelnorix.v2.sdk.model.database.dao.LastKnownPointDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DbHelperUpgradeTest {

    @Test
    fun version8DatabaseUpgradesToCurrentAndKeepsItsRows() {
        val context = RuntimeEnvironment.getApplication()
        context.deleteDatabase(DbHelper.DB_NAME) // App's start has made the current one
        DbHelper(context, version = 8).writableDatabase.apply {
            insert("LastKnownPointTable", null, ContentValues().apply {
                put("track_id", 7); put("latitude", 1.5); put("longitude", 2.5)
            })
            close()
        }

        val database = Database(context)
        val sample = TrackSample().apply { uniqueId = 7; number = 1; latitude = 1.5; speedKmh = 42.0; vehicleIndicators = "x" }
        TrackSamplesDao(database).insertSample(sample)

        assertEquals(2.5, LastKnownPointDao(database).selectForTrackId(7).single().longitude, 0.0)
        val read = TrackSamplesDao(database).selectSamplesByTrackId(7).single()
        assertEquals(42.0, read.speedKmh, 0.0)
        assertEquals("x", read.vehicleIndicators)
        val columns = database.instance.lowLevel().rawQuery(
            com.pushtorefresh.storio3.sqlite.queries.RawQuery.builder().query("PRAGMA table_info(RangeDirectTable)").build())
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList() }
        assertEquals(true, "quantile_95" in columns)
    }
}
