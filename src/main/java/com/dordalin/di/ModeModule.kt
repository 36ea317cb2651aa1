package com.dordalin.di

import com.dordalin.datalayer.mode.DeveloperMode
import com.dordalin.datalayer.mode.ModeManager
import com.dordalin.datalayer.mode.ProductionMode
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

// ModeManager and both wrappers are singletons — one instance per app lifetime.
val modeModule = module {
    single { DeveloperMode() }
    single { ProductionMode() }
    single {
        // Needs androidContext set at Koin start; the mode arguments are the same singletons
        // declared above.
        ModeManager(androidApplication(), get<DeveloperMode>(), get<ProductionMode>())
    }
}
