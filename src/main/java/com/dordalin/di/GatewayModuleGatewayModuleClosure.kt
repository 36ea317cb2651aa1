/*
 * Defines a Koin module body as a plain function object. invoke takes the Module being built and
 * saves twenty bean definitions into its root scope, one per gateway or storage type. Each
 * definition pairs a type with a separate definition object named
 * GatewayModuleGatewayModuleClosure1xN, which Koin calls to create the instance. Every entry has
 * the same shape: no qualifier, factory kind, no secondary types and options built with false. The
 * entries therefore differ only by type and definition object. Nothing is created here; instances
 * exist only once something resolves one of these types.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.AuthenticationGateway
import com.dordalin.datalayer.gateway.ClearAllDataGateway
import com.dordalin.datalayer.gateway.GroupsGateway
import com.dordalin.datalayer.gateway.LoginsGateway
import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.datalayer.gateway.UsersGateway
import com.dordalin.domain.gateway.IBillingGateway
import com.dordalin.domain.gateway.ICheckInGateway
import com.dordalin.domain.gateway.IClearAllDataGateway
import com.dordalin.domain.gateway.IClearNotificationsGateway
import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.gateway.IDrivingGateway
import com.dordalin.domain.gateway.IEmergencyContactsGateway
import com.dordalin.domain.gateway.ILocationGateway
import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.gateway.ILogoutGateway
import com.dordalin.domain.gateway.IRoutesGateway
import com.dordalin.domain.gateway.ISaveAllDataGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.storage.ILastUserLocation
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

// Registers every gateway as a factory definition in the module's root scope.
internal object GatewayModuleGatewayModuleClosure : Function1<Module, Unit> {
    /**
     * Implementing Function1<Module, Unit> lets this object stand wherever a Module.() -> Unit
     * declaration block is expected. run makes the module the receiver, so each this below is that
     * module, and the whole body evaluates to Unit.
     */
    override fun invoke(receiver: Module): Unit =
        receiver.run {
            // The concrete UsersGateway gets its own entry. With a null qualifier it is found by
            // its exact class, and emptyList() binds no extra types, so a request for
            // IUsersGateway never reaches this definition.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    UsersGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x1,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // The interface is a separate factory with its own definition object. Resolving
            // IUsersGateway and resolving UsersGateway therefore run different definitions and
            // never share an instance.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IUsersGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x2,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // Kind.Factory means no instance is kept. Every get or inject of GroupsGateway calls
            // the definition object again and returns a fresh object.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    GroupsGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x3,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // ILastUserLocation comes from the domain storage package rather than a gateway
            // package. It is still registered here the same way, as a per-request factory.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    ILastUserLocation::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x4,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // The false passed to makeOptions is this definition's own override flag. This entry
            // does not itself ask to replace an existing LoginsGateway definition.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    LoginsGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x5,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // As with IUsersGateway, ILoginsGateway resolves through its own definition object and
            // is never routed to the LoginsGateway entry above.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    ILoginsGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x6,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // These calls only store definitions, so their order sets no creation order. Any
            // lookups a factory makes happen when that type is resolved, not while this block
            // runs.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    ClearAllDataGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x7,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // IClearAllDataGateway pairs with ClearAllDataGateway above as two independent factory
            // entries, one for the interface and one for the class.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IClearAllDataGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x8,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // PlacesGateway is registered under its concrete class only. A caller must ask for
            // PlacesGateway itself to reach this definition.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    PlacesGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x9,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // This and the later interface entries are keyed by interface only. Because no
            // secondary types are given, the implementing classes are not bound, and a request for
            // a concrete class will not match them.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IRoutesGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x10,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // A null qualifier allows one definition per type here. Saving the same class again
            // without a qualifier would target the same key as this entry.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IBillingGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x11,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // All twenty registered classes in this block are distinct, so each type and
            // null-qualifier key appears only once in the root scope.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    ILogoutGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x12,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    ICheckInGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x13,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // Like every entry here, IDrivingGateway is not created when the module loads. Its
            // definition object runs only on the first and each later request.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IDrivingGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x14,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IDriveProtectionGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x15,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    ISaveAllDataGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x16,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // IEmergencyContactsGateway follows the same pattern: no qualifier, no secondary types
            // and a new instance on each resolution.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IEmergencyContactsGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x17,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    IClearNotificationsGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x18,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // ILocationGateway is bound only by interface. Code that needs it must request
            // ILocationGateway, not an implementing class.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    ILocationGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x19,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
            // AuthenticationGateway is the final entry and, like GroupsGateway and PlacesGateway,
            // is registered under its concrete class only. A new instance is built on every
            // request.
            this.rootScope.save(
                BeanDefinition(
                    this.rootScope,
                    AuthenticationGateway::class,
                    null,
                    GatewayModuleGatewayModuleClosure1x20,
                    Kind.Factory,
                    emptyList(),
                    this.makeOptions(false),
                )
            )
        }
}
