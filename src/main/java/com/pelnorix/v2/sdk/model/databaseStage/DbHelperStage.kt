/*
 * Creates and migrates the SQLite schema for the stage track store: tracks, start and finish
 * address parts, track points, short tracks and tags. onCreate builds the target version's whole
 * schema in one go, choosing the table definitions used by that version. onUpgrade instead walks
 * numbered steps from the old version to the new one. The version given to the constructor selects
 * both the onCreate branch and the upgrade target, so each supported version needs a branch in
 * onCreate and a step in onUpgrade.
 */
package com.pelnorix.v2.sdk.model.databaseStage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageShortTrackTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressFinishPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressStartPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackPointTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackTagTable

/**
 * name and version default to the companion constants. Passing an older version makes onCreate
 * build that older schema, and a value without a branch throws.
 */
class DbHelperStage(context: Context, name: String = DB_NAME_STAGE, val version: Int = DB_STAGE_VERSION)
    : SQLiteOpenHelper(context, name, null, version) {

    companion object {
        val DB_NAME_STAGE = "raxel_tracking_stage_db"
        /**
         * Current schema version. Raising it without adding a matching onCreate branch makes a
         * fresh install throw; without a new onUpgrade step, existing databases only get their
         * version number bumped.
         */
        val DB_STAGE_VERSION = 4
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Each branch creates the full schema of its version rather than building on the previous
        // branch. For example, version 3 differs from version 2 only in the point table query, and
        // version 4 differs from version 3 only in the track table query.
        when(version) {
            1 -> {
                db.execSQL(StageTrackTable.createTableQuery)
                db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
                db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
                db.execSQL(StageTrackPointTable.createTableQuery)
                db.execSQL(StageShortTrackTable.createTableQuery)

                Log.d("CACHE", "DB Create tables v1")
            }
            2 -> {
                db.execSQL(StageTrackTable.createTableQuery)
                db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
                db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
                db.execSQL(StageTrackPointTable.createTableQuery)
                db.execSQL(StageShortTrackTable.createTableQuery)
                // v2
                db.execSQL(StageTrackTagTable.createTableQuery)
                Log.d("CACHE", "DB Create tables v2")
            }
            3 -> {
                db.execSQL(StageTrackTable.createTableQuery)
                db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
                db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
                db.execSQL(StageTrackPointTable.createTableQueryV3)
                db.execSQL(StageShortTrackTable.createTableQuery)
                // v2
                db.execSQL(StageTrackTagTable.createTableQuery)
                Log.d("CACHE", "DB Create tables v3")
            }

            4 -> {
                db.execSQL(StageTrackTable.createTableQueryV4)
                db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
                db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
                db.execSQL(StageTrackPointTable.createTableQueryV3)
                db.execSQL(StageShortTrackTable.createTableQuery)
                // v2
                db.execSQL(StageTrackTagTable.createTableQuery)
                Log.d("CACHE", "DB Create tables v4")
            }

            else -> throw IllegalStateException(
                "Unknown database version($version)"
            )
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every step below is committed together at setTransactionSuccessful, so a multi-step jump
        // is applied as one unit.
        db.beginTransaction()
        // Steps are cumulative and run in order, and each one runs when the jump crosses its
        // version. Upgrading from 2 to 4, for example, skips steps 1 and 2, adds the cornering
        // column in step 3, and then runs step 4.
        if (oldVersion < 1 && newVersion >= 1) {
            db.execSQL(StageTrackTable.createTableQuery)
            db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
            db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
            db.execSQL(StageTrackPointTable.createTableQuery)
            db.execSQL(StageShortTrackTable.createTableQuery)
            Log.d("CACHE", "DB Update tables")
        }

        if(oldVersion < 2 && newVersion >= 2){
            db.execSQL(StageTrackTagTable.createTableQuery)
        }

        if(oldVersion < 3 && newVersion >= 3){
            // Existing point rows get NULL in the new column; databases created at version 3 or
            // later get the column from createTableQueryV3 instead.
            db.execSQL("ALTER TABLE ${StageTrackPointTable.tableName} ADD COLUMN cornering INTEGER;")
        }

        // Drops all six tables and recreates them with the version 4 definitions. Every staged
        // track, point, address part, short track and tag stored before the upgrade is discarded,
        // including any column added by step 3.
        if(oldVersion < 4 && newVersion >= 4){
            db.execSQL(deleteTableIfExistsSql(StageTrackTable.tableName))
            db.execSQL(deleteTableIfExistsSql(StageTrackAddressStartPartsTable.tableName))
            db.execSQL(deleteTableIfExistsSql(StageTrackAddressFinishPartsTable.tableName))
            db.execSQL(deleteTableIfExistsSql(StageTrackPointTable.tableName))
            db.execSQL(deleteTableIfExistsSql(StageShortTrackTable.tableName))
            db.execSQL(deleteTableIfExistsSql(StageTrackTagTable.tableName))

            db.execSQL(StageTrackTable.createTableQueryV4)
            db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
            db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
            db.execSQL(StageTrackPointTable.createTableQueryV3)
            db.execSQL(StageShortTrackTable.createTableQuery)
            db.execSQL(StageTrackTagTable.createTableQuery)

            Log.d("CACHE", "DB Create tables v4 after drop")
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * IF EXISTS lets the drop succeed when the named table is absent instead of failing the whole
     * upgrade.
     */
    private fun deleteTableIfExistsSql(tableName: String) =
        "DROP TABLE IF EXISTS $tableName"
}
