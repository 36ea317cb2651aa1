/*
 * Declares the Room database holding the seven user, place, circle, link, geofence event and login
 * tables, and hands out one DAO per table. Room generates the concrete class and every DAO
 * implementation.
 */
package com.dordalin.datalayer.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dordalin.datalayer.database.dao.CircleDao
import com.dordalin.datalayer.database.dao.CirclePlaceDao
import com.dordalin.datalayer.database.dao.LocationDao
import com.dordalin.datalayer.database.dao.LoginDao
import com.dordalin.datalayer.database.dao.PlaceDao
import com.dordalin.datalayer.database.dao.UserCircleDao
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.datalayer.database.model.CircleEntity
import com.dordalin.datalayer.database.model.CirclePlaceEntity
import com.dordalin.datalayer.database.model.LocationEntity
import com.dordalin.datalayer.database.model.LoginEntity
import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.datalayer.database.model.UserCircleEntity
import com.dordalin.datalayer.database.model.UserEntity

/**
 * The single Migration in migrations upgrades to version 2, so a schema change that raises this
 * number needs another entry there.
 */
@Database(
    entities = [
        UserEntity::class,
        PlaceEntity::class,
        CircleEntity::class,
        UserCircleEntity::class,
        CirclePlaceEntity::class,
        LocationEntity::class,
        LoginEntity::class,
    ],
    version = 2,
)
/**
 * Room's generated subclass implements these abstract getters.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun placeDao(): PlaceDao

    abstract fun circleDao(): CircleDao

    abstract fun locationDao(): LocationDao

    abstract fun loginDao(): LoginDao

    abstract fun userCircleDao(): UserCircleDao

    abstract fun circlePlaceDao(): CirclePlaceDao
}
