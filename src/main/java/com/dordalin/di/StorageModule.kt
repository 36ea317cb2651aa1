package com.dordalin.di

import com.dordalin.datalayer.storage.CurrentUserData
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.datalayer.storage.Logger
import com.dordalin.datalayer.storage.ResourcesRepository
import com.dordalin.datalayer.storage.UiData
import com.dordalin.datalayer.storage.UsersEmergencyFlags
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IResourcesRepository
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.domain.storage.IUsersEmergencyFlags
import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

// Stored state of the app: one instance each per app lifetime; the current user's data also holds the user's settings.
val storageModule = module {
    single { CurrentUserData(androidApplication()) } bind ICurrentUserData::class bind IUserSettings::class
    single<IUiData> { UiData(androidApplication()) }
    single<ILogger> { Logger(androidApplication()) }
    single<IResourcesRepository> { ResourcesRepository(androidApplication()) }
    single<IUsersEmergencyFlags> { UsersEmergencyFlags(androidApplication()) }
    single { AppEventsLogger.newLogger(androidApplication()) }
}
