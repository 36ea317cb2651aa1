/*
 * Creates and migrates the SQLite schema of the local tracking database through Android's
 * SQLiteOpenHelper. On first open, onCreate builds the full table set for the helper's version in
 * one pass. On later opens with a higher version, onUpgrade runs every version step between the
 * stored and requested versions inside one transaction. A stored version higher than the requested
 * one makes onDowngrade delete the database file. The per-version create queries and table names
 * come from the table objects in the tables package.
 */
package com.pelnorix.v2.sdk.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.pelnorix.v2.sdk.model.database.tables.ActivityTable
import com.pelnorix.v2.sdk.model.database.tables.EventsStartPointTable
import com.pelnorix.v2.sdk.model.database.tables.EventsStopPointTable
import com.pelnorix.v2.sdk.model.database.tables.EventsTable
import com.pelnorix.v2.sdk.model.database.tables.HeartbeatTable
import com.pelnorix.v2.sdk.model.database.tables.LastKnownPointTable
import com.pelnorix.v2.sdk.model.database.tables.LocationTable
import com.pelnorix.v2.sdk.model.database.tables.OutputModelTable
import com.pelnorix.v2.sdk.model.database.tables.RangeAccuracyTable
import com.pelnorix.v2.sdk.model.database.tables.RangeDirectTable
import com.pelnorix.v2.sdk.model.database.tables.RangeLateralTable
import com.pelnorix.v2.sdk.model.database.tables.RangeSpeedTable
import com.pelnorix.v2.sdk.model.database.tables.RangeVerticalTable
import com.pelnorix.v2.sdk.model.database.tables.SampleTable
import com.pelnorix.v2.sdk.model.database.tables.TrackTable

/**
 * The name and version defaults come from the companion object. Passing another version makes
 * SQLiteOpenHelper track that number and makes onCreate build that version's schema, for example
 * version 9 with the V9 sample table.
 */
class DbHelper(
    val context: Context,
    val name: String = DB_NAME,
    val version: Int = DB_VERSION
) : SQLiteOpenHelper(context, name, null, version) {

    companion object {
        val DB_NAME = "raxel_traker_db"
        /**
         * Raising this number requires a matching branch in onCreate and a matching
         * oldVersion/newVersion block in onUpgrade. Without the branch, fresh installs throw;
         * without the block, existing installs keep their old layout.
         */
        val DB_VERSION = 17
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Branches on the constructor's version, so a fresh database is built directly in that
        // version's layout rather than by replaying upgrades. Later branches reuse earlier queries
        // wherever a table did not change; for example, version 12 keeps the version 11 sample and
        // track queries and adds the three events tables.
        when(version)  {
            4 -> {
                db.execSQL(SampleTable.createTableQuery)
                db.execSQL(TrackTable.createTableQuery)
            }
            5 -> {
                db.execSQL(SampleTable.createTableQuery)
                db.execSQL(TrackTable.createTableQueryV5)
            }
            6 -> {
                db.execSQL(SampleTable.createTableQuery)
                db.execSQL(TrackTable.createTableQueryV5)
                db.execSQL(HeartbeatTable.createTableQuery)
            }
            // Version 7 is the first branch using the V7 sample and track queries; its counterpart
            // in onUpgrade's step 7 adds the accuracy and stop_reason columns to existing tables.
            7 -> {
                db.execSQL(SampleTable.createTableQuery_V7)
                db.execSQL(TrackTable.createTableQueryV7)
                db.execSQL(HeartbeatTable.createTableQuery)
            }
            8 -> {
                db.execSQL(SampleTable.createTableQuery_V7)
                db.execSQL(TrackTable.createTableQueryV7)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
            }
            9 -> {
                db.execSQL(SampleTable.createTableQuery_V9)
                db.execSQL(TrackTable.createTableQueryV7)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
            }
            10 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV7)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
            }
            11 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV11)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
            }
            12 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV11)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
                db.execSQL(EventsTable.createTableQuery)
                db.execSQL(EventsStartPointTable.createTableQuery)
                db.execSQL(EventsStopPointTable.createTableQuery)
            }
            13 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV11)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
                db.execSQL(EventsTable.createTableQueryV13)
                db.execSQL(EventsStartPointTable.createTableQuery)
                db.execSQL(EventsStopPointTable.createTableQuery)
            }
            14 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV11)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
                db.execSQL(EventsTable.createTableQueryV14)
                db.execSQL(EventsStartPointTable.createTableQuery)
                db.execSQL(EventsStopPointTable.createTableQuery)

            }
            15 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV11)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
                db.execSQL(EventsTable.createTableQueryV14)
                db.execSQL(EventsStartPointTable.createTableQuery)
                db.execSQL(EventsStopPointTable.createTableQuery)
                db.execSQL(RangeDirectTable.createTableQuery)
                db.execSQL(RangeLateralTable.createTableQuery)
                db.execSQL(RangeVerticalTable.createTableQuery)
            }
            16 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV11)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
                db.execSQL(EventsTable.createTableQueryV14)
                db.execSQL(EventsStartPointTable.createTableQuery)
                db.execSQL(EventsStopPointTable.createTableQuery)
                db.execSQL(RangeDirectTable.createTableQuery)
                db.execSQL(RangeLateralTable.createTableQuery)
                db.execSQL(RangeVerticalTable.createTableQuery)
                db.execSQL(RangeAccuracyTable.createTableQuery)
            }
            17 -> {
                db.execSQL(SampleTable.createTableQuery_V10)
                db.execSQL(TrackTable.createTableQueryV11)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
                // Version 17 switches events and the four older range tables to V17 queries and
                // adds the speed range table. The counterpart upgrade step creates the speed table
                // and adds quantile_95, median and quantile_05 to the range tables plus four
                // columns to EventsTable.
                db.execSQL(EventsTable.createTableQueryV17)
                db.execSQL(EventsStartPointTable.createTableQuery)
                db.execSQL(EventsStopPointTable.createTableQuery)
                db.execSQL(RangeDirectTable.createTableQueryV17)
                db.execSQL(RangeLateralTable.createTableQueryV17)
                db.execSQL(RangeVerticalTable.createTableQueryV17)
                db.execSQL(RangeAccuracyTable.createTableQueryV17)
                db.execSQL(RangeSpeedTable.createTableQueryV17)
            }
            else -> {
                // Versions below 4 or above 17 have no branch, so creating a new database with
                // such a version throws here.
                throw IllegalStateException("Unknown database version($version)")
            }
        }
    }

    /**
     * Called by SQLiteOpenHelper when the stored version is higher than the requested one. The
     * file under this helper's name is removed through the context instead of being migrated
     * backwards, so its stored rows are lost.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        context.deleteDatabase(name)
    }

    /**
     * Each block runs when its version is above oldVersion and at or below newVersion. The blocks
     * are in ascending order so later steps can alter tables that earlier steps created. Example:
     * oldVersion 14, newVersion 17 runs the 15, 16 and 17 blocks, creating the direct, lateral,
     * vertical and accuracy range tables before block 17 adds quantile columns to them.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        // All steps share one transaction, and only after the last block is it marked successful.
        db.beginTransaction()

        // Upgrading from below 4 creates the track table with its original query and drops the
        // activity, output model and location tables if they exist.
        if ( oldVersion < 4 && newVersion >= 4) {
            db.execSQL(TrackTable.createTableQuery)
            db.execSQL(deleteTableIfExistsSql(ActivityTable.TABLE))
            db.execSQL(deleteTableIfExistsSql(OutputModelTable.TABLE))
            db.execSQL(deleteTableIfExistsSql(LocationTable.TABLE))
        }

        if ( oldVersion < 5 && newVersion >= 5) {
            // ADD COLUMN leaves existing rows with NULL in the new column. The table names in
            // these literal statements must match the names the table objects create.
            db.execSQL("ALTER TABLE TrackTable ADD COLUMN start_date LONG;")
        }

        if ( oldVersion < 6 && newVersion >= 6) {
            db.execSQL(HeartbeatTable.createTableQuery)
        }

        if (oldVersion < 7 && newVersion >= 7) {
            db.execSQL("ALTER TABLE SampleTable ADD COLUMN accuracy REAL;")
            db.execSQL("ALTER TABLE TrackTable ADD COLUMN stop_reason TEXT;")
        }

        if (oldVersion < 8 && newVersion >= 8) {
            db.execSQL(LastKnownPointTable.createTableQuery)
        }

        if (oldVersion < 9 && newVersion >= 9) {
            db.execSQL("ALTER TABLE SampleTable ADD COLUMN screen_on INTEGER;")
            db.execSQL("ALTER TABLE SampleTable ADD COLUMN screen_blocked INTEGER;")
        }

        if (oldVersion < 10 && newVersion >= 10) {
            db.execSQL("ALTER TABLE SampleTable ADD COLUMN vehicle_indicators TEXT;")
        }

        if (oldVersion < 11 && newVersion >= 11) {
            db.execSQL("ALTER TABLE TrackTable ADD COLUMN start_reason TEXT;")
        }

        // The events tables start from their original queries here; steps 13, 14 and 17 then add
        // speedStop, pureDuration and the extra event columns on top.
        if (oldVersion < 12 && newVersion >= 12) {
            db.execSQL(EventsTable.createTableQuery)
            db.execSQL(EventsStartPointTable.createTableQuery)
            db.execSQL(EventsStopPointTable.createTableQuery)
        }

        if (oldVersion < 13 && newVersion >= 13) {
            db.execSQL("ALTER TABLE EventsTable ADD COLUMN speedStop REAL;")
        }

        if (oldVersion < 14 && newVersion >= 14) {
            db.execSQL("ALTER TABLE EventsTable ADD COLUMN pureDuration REAL;")
        }

        // The range tables are created with the pre-17 queries, so step 17's ALTER statements
        // apply whether the tables were created in this pass or existed already.
        if (oldVersion < 15 && newVersion >= 15) {
            db.execSQL(RangeDirectTable.createTableQuery)
            db.execSQL(RangeLateralTable.createTableQuery)
            db.execSQL(RangeVerticalTable.createTableQuery)
        }

        if (oldVersion < 16 && newVersion >= 16) {
            db.execSQL(RangeAccuracyTable.createTableQuery)
        }

        // The speed range table first appears at version 17, so it is created directly with the
        // V17 query and receives none of the ALTER statements below.
        if (oldVersion < 17 && newVersion >= 17) {
            db.execSQL(RangeSpeedTable.createTableQueryV17)

            db.execSQL("ALTER TABLE RangeDirectTable ADD COLUMN quantile_95 REAL;")
            db.execSQL("ALTER TABLE RangeDirectTable ADD COLUMN median REAL;")
            db.execSQL("ALTER TABLE RangeDirectTable ADD COLUMN quantile_05 REAL;")

            db.execSQL("ALTER TABLE RangeLateralTable ADD COLUMN quantile_95 REAL;")
            db.execSQL("ALTER TABLE RangeLateralTable ADD COLUMN median REAL;")
            db.execSQL("ALTER TABLE RangeLateralTable ADD COLUMN quantile_05 REAL;")

            db.execSQL("ALTER TABLE RangeVerticalTable ADD COLUMN quantile_95 REAL;")
            db.execSQL("ALTER TABLE RangeVerticalTable ADD COLUMN median REAL;")
            db.execSQL("ALTER TABLE RangeVerticalTable ADD COLUMN quantile_05 REAL;")

            db.execSQL("ALTER TABLE RangeAccuracyTable ADD COLUMN quantile_95 REAL;")
            db.execSQL("ALTER TABLE RangeAccuracyTable ADD COLUMN median REAL;")
            db.execSQL("ALTER TABLE RangeAccuracyTable ADD COLUMN quantile_05 REAL;")

            db.execSQL("ALTER TABLE EventsTable ADD COLUMN prevEventSpeed REAL;")
            db.execSQL("ALTER TABLE EventsTable ADD COLUMN accelerationDirectEnd REAL;")
            db.execSQL("ALTER TABLE EventsTable ADD COLUMN accelerationLateralEnd REAL;")
            db.execSQL("ALTER TABLE EventsTable ADD COLUMN accelerationVerticalEnd REAL;")
        }

        // Reached only if no statement above threw; marks the work for commit before
        // endTransaction closes the transaction.
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * Builds a DROP statement that succeeds whether or not the table exists, so the step-4 cleanup
     * also runs on databases that never had those tables.
     */
    private fun deleteTableIfExistsSql(tableName: String): String {
        return "DROP TABLE IF EXISTS $tableName"
    }
}
