/*
 * Builds one StorIOSQLite store on top of an open helper and registers a put, get and delete
 * resolver for each of twelve model classes, so that the rest of the SDK can store and read those
 * objects without passing resolvers on every call. The Context goes only into DbHelper and is not
 * kept as a field. Both private properties are set once, in declaration order, while a Database is
 * being constructed. After that, the public instance property hands back that same StorIOSQLite
 * every time it is read. Callers issue put, get or delete requests for the mapped classes through
 * instance, and StorIO routes each request to the resolvers registered for that class.
 */
package com.pelnorix.v2.sdk.model.database

import android.content.Context

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite
import com.pelnorix.v2.sdk.model.database.models.Heartbeat
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.RangeAccuracyDb
import com.pelnorix.v2.sdk.model.database.models.RangeDirectDb
import com.pelnorix.v2.sdk.model.database.models.RangeLateralDb
import com.pelnorix.v2.sdk.model.database.models.RangeSpeedDb
import com.pelnorix.v2.sdk.model.database.models.RangeVerticalDb
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.models.TrackEventDb
import com.pelnorix.v2.sdk.model.database.models.TrackEventStartPointDb
import com.pelnorix.v2.sdk.model.database.models.TrackEventStopPointDb
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.resolvers.EventEndPointStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventEndPointStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventEndPointStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeAccuracyStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeAccuracyStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeAccuracyStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeDirectStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeDirectStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeDirectStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeLateralStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeLateralStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeLateralStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeSpeedStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeSpeedStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeSpeedStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeVerticalStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeVerticalStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventRangeVerticalStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventStartPointStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventStartPointStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventStartPointStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.EventStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.HeartbeatStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.HeartbeatStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.HeartbeatStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.LastKnownPointStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.LastKnownPointStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.LastKnownPointStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.SampleStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.SampleStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.SampleStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.TrackStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.TrackStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.TrackStorIOSQLitePutResolver

/**
 * Each Database object builds its own helper and its own StorIOSQLite, and nothing here is static.
 * Code that needs one shared store must therefore share the Database object rather than construct
 * a new one. Construction does the whole setup, so no separate init call is needed before reading
 * instance.
 */
class Database(context: Context) {

    /**
     * This is declared before sqliteDatabase because Kotlin runs property initializers from top to
     * bottom, and the builder below must already have this value. StorIO receives it as its SQLite
     * open helper, and this class uses it nowhere else.
     */
    private val databaseHelper = DbHelper(context)

    /**
     * Each addTypeMapping call ties one model class to a put, a get and a delete resolver through
     * SQLiteTypeMapping.builder, and every class gets all three. The pairing is set by the code,
     * not by matching names: TrackSample uses the Sample resolvers, TrackEventStopPointDb uses the
     * EventEndPoint resolvers, and the Range classes use the EventRange resolvers. A new model
     * class therefore needs its own entry here, with resolvers whose type parameter matches the
     * class. For a class without a mapping, StorIO requires resolvers to be passed explicitly on
     * each request. Each resolver object is created once here and is then used for every request
     * on its class.
     */
    private val sqliteDatabase = DefaultStorIOSQLite.builder().sqliteOpenHelper(databaseHelper)
            .addTypeMapping(TrackSample::class.java,
                    SQLiteTypeMapping.builder<TrackSample>()
                            .putResolver(SampleStorIOSQLitePutResolver())
                            .getResolver(SampleStorIOSQLiteGetResolver())
                            .deleteResolver(SampleStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(Track::class.java,
                    SQLiteTypeMapping.builder<Track>()
                            .putResolver(TrackStorIOSQLitePutResolver())
                            .getResolver(TrackStorIOSQLiteGetResolver())
                            .deleteResolver(TrackStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(Heartbeat::class.java,
                    SQLiteTypeMapping.builder<Heartbeat>()
                            .putResolver(HeartbeatStorIOSQLitePutResolver())
                            .getResolver(HeartbeatStorIOSQLiteGetResolver())
                            .deleteResolver(HeartbeatStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(LastKnownPoint::class.java,
                    SQLiteTypeMapping.builder<LastKnownPoint>()
                            .putResolver(LastKnownPointStorIOSQLitePutResolver())
                            .getResolver(LastKnownPointStorIOSQLiteGetResolver())
                            .deleteResolver(LastKnownPointStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(TrackEventDb::class.java,
                    SQLiteTypeMapping.builder<TrackEventDb>()
                            .putResolver(EventStorIOSQLitePutResolver())
                            .getResolver(EventStorIOSQLiteGetResolver())
                            .deleteResolver(EventStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(TrackEventStartPointDb::class.java,
                    SQLiteTypeMapping.builder<TrackEventStartPointDb>()
                            .putResolver(EventStartPointStorIOSQLitePutResolver())
                            .getResolver(EventStartPointStorIOSQLiteGetResolver())
                            .deleteResolver(EventStartPointStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(TrackEventStopPointDb::class.java,
                    SQLiteTypeMapping.builder<TrackEventStopPointDb>()
                            .putResolver(EventEndPointStorIOSQLitePutResolver())
                            .getResolver(EventEndPointStorIOSQLiteGetResolver())
                            .deleteResolver(EventEndPointStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(RangeDirectDb::class.java,
                    SQLiteTypeMapping.builder<RangeDirectDb>()
                            .putResolver(EventRangeDirectStorIOSQLitePutResolver())
                            .getResolver(EventRangeDirectStorIOSQLiteGetResolver())
                            .deleteResolver(EventRangeDirectStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(RangeLateralDb::class.java,
                    SQLiteTypeMapping.builder<RangeLateralDb>()
                            .putResolver(EventRangeLateralStorIOSQLitePutResolver())
                            .getResolver(EventRangeLateralStorIOSQLiteGetResolver())
                            .deleteResolver(EventRangeLateralStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(RangeVerticalDb::class.java,
                    SQLiteTypeMapping.builder<RangeVerticalDb>()
                            .putResolver(EventRangeVerticalStorIOSQLitePutResolver())
                            .getResolver(EventRangeVerticalStorIOSQLiteGetResolver())
                            .deleteResolver(EventRangeVerticalStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(RangeAccuracyDb::class.java,
                    SQLiteTypeMapping.builder<RangeAccuracyDb>()
                            .putResolver(EventRangeAccuracyStorIOSQLitePutResolver())
                            .getResolver(EventRangeAccuracyStorIOSQLiteGetResolver())
                            .deleteResolver(EventRangeAccuracyStorIOSQLiteDeleteResolver())
                            .build())
            .addTypeMapping(RangeSpeedDb::class.java,
                    SQLiteTypeMapping.builder<RangeSpeedDb>()
                            .putResolver(EventRangeSpeedStorIOSQLitePutResolver())
                            .getResolver(EventRangeSpeedStorIOSQLiteGetResolver())
                            .deleteResolver(EventRangeSpeedStorIOSQLiteDeleteResolver())
                            .build())
            .build()

    /**
     * This getter returns the stored reference instead of building anything new. Every read
     * therefore yields the same StorIOSQLite, with the same twelve type mappings and the same
     * helper.
     */
    val instance: StorIOSQLite
        get() = sqliteDatabase
}
