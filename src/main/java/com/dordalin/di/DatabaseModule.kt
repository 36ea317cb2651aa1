/*
 * Builds one Room AppDatabase file named "db" as a Koin singleton with each listed migration
 * registered, then serves its DAOs, the location DAO as a singleton and the others through
 * factories.
 */
package com.dordalin.di

import androidx.room.Room
import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.migrations
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single {
        val builder = Room.databaseBuilder(
            androidContext(), AppDatabase::class.java, "db"
        )
        // Migrations are added before build() so the built database has them.
        migrations.forEach {
            builder.addMigrations(it)
        }
        builder.build()
    }
    single { get<AppDatabase>().locationDao() }
    // Factories ask the shared database for a DAO on each injection.
    factory { get<AppDatabase>().userDao() }
    factory { get<AppDatabase>().circleDao() }
    factory { get<AppDatabase>().userCircleDao() }
    factory { get<AppDatabase>().loginDao() }
    factory { get<AppDatabase>().placeDao() }
    factory { get<AppDatabase>().circlePlaceDao() }
}
