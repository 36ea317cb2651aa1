/*
 * Builds a StorIO SQLite access object over the stage database helper and hands it out to callers.
 * Each of the six stored model classes is registered with its own put, get and delete resolver, so
 * StorIO picks how to write, read and remove an object by that object's class. The helper owns the
 * schema and its migrations. This class only wires the resolvers to it, and all reads and writes
 * then go through the object that getInstance returns.
 */
package com.pelnorix.v2.sdk.model.databaseStage

import android.content.Context
import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackTagForDb
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageShortTrackStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageShortTrackStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageShortTrackStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressFinishPartsStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressFinishPartsStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressFinishPartsStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressStartPartsStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressStartPartsStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressStartPartsStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackDbStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackDbStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackDbStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackPointsStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackPointsStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackPointsStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackTagsStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackTagsStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackTagsStorIOSQLitePutResolver

/**
 * Each new DatabaseStage builds its own helper and StorIO object. Two instances therefore mean two
 * separate connections to the same database file, so code that wants one shared connection has to
 * keep and reuse a single DatabaseStage.
 */
class DatabaseStage(context: Context) {
    /**
     * Uses the helper's default name and current version, so the schema that is created or
     * upgraded to matches the version constant in DbHelperStage. Constructing an SQLiteOpenHelper
     * does not open the database, so onCreate or onUpgrade only runs on first access.
     */
    private val databaseHelper = DbHelperStage(context)
    /**
     * Built eagerly in the constructor. Each addTypeMapping ties one model class to the resolvers
     * that translate it to and from its table. Adding a stored model type therefore needs a new
     * entry here as well as a table created in DbHelperStage.
     */
    private val sqliteDatabase: StorIOSQLite = DefaultStorIOSQLite.builder()
            .sqliteOpenHelper(databaseHelper)

            // Track
            .addTypeMapping(TrackForDb::class.java, SQLiteTypeMapping.builder<TrackForDb>()
                    .putResolver(StageTrackDbStorIOSQLitePutResolver())
                    .getResolver(StageTrackDbStorIOSQLiteGetResolver())
                    .deleteResolver(StageTrackDbStorIOSQLiteDeleteResolver())
                    .build())

            // Track address start parts
            .addTypeMapping(AddressStartPartsForDb::class.java, SQLiteTypeMapping.builder<AddressStartPartsForDb>()
                    .putResolver(StageTrackAddressStartPartsStorIOSQLitePutResolver())
                    .getResolver(StageTrackAddressStartPartsStorIOSQLiteGetResolver())
                    .deleteResolver(StageTrackAddressStartPartsStorIOSQLiteDeleteResolver())
                    .build())

            // Track address finish parts
            .addTypeMapping(AddressFinishPartsForDb::class.java, SQLiteTypeMapping.builder<AddressFinishPartsForDb>()
                    .putResolver(StageTrackAddressFinishPartsStorIOSQLitePutResolver())
                    .getResolver(StageTrackAddressFinishPartsStorIOSQLiteGetResolver())
                    .deleteResolver(StageTrackAddressFinishPartsStorIOSQLiteDeleteResolver())
                    .build())

            // Track points
            .addTypeMapping(TrackPointForDb::class.java, SQLiteTypeMapping.builder<TrackPointForDb>()
                    .putResolver(StageTrackPointsStorIOSQLitePutResolver())
                    .getResolver(StageTrackPointsStorIOSQLiteGetResolver())
                    .deleteResolver(StageTrackPointsStorIOSQLiteDeleteResolver())
                    .build())

            // Short track
            .addTypeMapping(ShortTrackForDb::class.java, SQLiteTypeMapping.builder<ShortTrackForDb>()
                    .putResolver(StageShortTrackStorIOSQLitePutResolver())
                    .getResolver(StageShortTrackStorIOSQLiteGetResolver())
                    .deleteResolver(StageShortTrackStorIOSQLiteDeleteResolver())
                    .build())

            // Track Tags
            .addTypeMapping(TrackTagForDb::class.java, SQLiteTypeMapping.builder<TrackTagForDb>()
                    .putResolver(StageTrackTagsStorIOSQLitePutResolver())
                    .getResolver(StageTrackTagsStorIOSQLiteGetResolver())
                    .deleteResolver(StageTrackTagsStorIOSQLiteDeleteResolver())
                    .build())
            .build()


    /**
     * Returns the same StorIOSQLite object on every call for this DatabaseStage. Despite the name,
     * it is not a process-wide singleton.
     */
    fun getInstance(): StorIOSQLite = sqliteDatabase
}
