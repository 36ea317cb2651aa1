package com.dordalin.di

import com.dordalin.datalayer.network.api.AuthenticationApi
import com.dordalin.datalayer.network.api.BillingApi
import com.dordalin.datalayer.network.api.CheckInApi
import com.dordalin.datalayer.network.api.DrivingApi
import com.dordalin.datalayer.network.api.EmergencyContactsApi
import com.dordalin.datalayer.network.api.GroupsApi
import com.dordalin.datalayer.network.api.LocationApi
import com.dordalin.datalayer.network.api.LoginsApi
import com.dordalin.datalayer.network.api.PlacesApi
import com.dordalin.datalayer.network.api.RefreshTokenApi
import com.dordalin.datalayer.network.api.RoutesApi
import com.dordalin.datalayer.network.api.UsersApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.datalayer.network.middleware.Middleware
import com.dordalin.datalayer.network.middleware.SynchronousMiddleware
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit

// Registers the network definitions as singletons in the module's root scope; the request interceptor is the client's Interceptor.
internal object NetworkModuleNetworkModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Retrofit>(definition = NetworkModuleNetworkModuleClosure1x1)
        module.single<IMiddleware>(definition = NetworkModuleNetworkModuleClosure1x2)
        module.single<Middleware>(definition = NetworkModuleNetworkModuleClosure1x3)
        module.single<SynchronousMiddleware>(definition = NetworkModuleNetworkModuleClosure1x4)
        module.single<RefreshTokenApi>(definition = NetworkModuleNetworkModuleClosure1x5)
        module.single<Interceptor>(definition = NetworkModuleNetworkModuleClosure1x6)
        module.single<OkHttpClient>(definition = NetworkModuleNetworkModuleClosure1x7)
        module.single<Gson>(definition = NetworkModuleNetworkModuleClosure1x8)
        module.single<AuthenticationApi>(definition = NetworkModuleNetworkModuleClosure1x9)
        module.single<LocationApi>(definition = NetworkModuleNetworkModuleClosure1x10)
        module.single<UsersApi>(definition = NetworkModuleNetworkModuleClosure1x11)
        module.single<GroupsApi>(definition = NetworkModuleNetworkModuleClosure1x12)
        module.single<LoginsApi>(definition = NetworkModuleNetworkModuleClosure1x13)
        module.single<PlacesApi>(definition = NetworkModuleNetworkModuleClosure1x14)
        module.single<RoutesApi>(definition = NetworkModuleNetworkModuleClosure1x15)
        module.single<BillingApi>(definition = NetworkModuleNetworkModuleClosure1x16)
        module.single<CheckInApi>(definition = NetworkModuleNetworkModuleClosure1x17)
        module.single<DrivingApi>(definition = NetworkModuleNetworkModuleClosure1x18)
        module.single<EmergencyContactsApi>(definition = NetworkModuleNetworkModuleClosure1x19)
    }
}
