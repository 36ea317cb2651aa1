/*
 * Upgrades schema version 1 to 2 by adding an integer column to users, which existing rows fill
 * with 0.
 */
package com.dordalin.datalayer.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migrations: Array<Migration> =
    arrayOf(
        object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE users ADD COLUMN locationisInvisible INTEGER DEFAULT 0")
            }
        },
    )
