/*
 * Supplies the body of a Koin module that registers the helper classes, the analytics logger, the
 * notification mapper and the deep-link helpers. Each private field holds a ready-made Definition,
 * which is the lambda Koin runs to build one instance. invoke hands all 24 of them to the module
 * it receives. All but one are registered as factories. Nothing is built while registering;
 * instances are made only when something asks Koin for one of these types.
 */
package com.dordalin.di

import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.deeplinks.helpers.BranchLinkHelper
import com.dordalin.deeplinks.helpers.IDeepLinkHelper
import com.dordalin.deeplinks.params.JoinGroupDeepLinkParams
import com.dordalin.deeplinks.helpers.JoinGroupBranchLinkHelper
import com.dordalin.deeplinks.helpers.JoinGroupDynamicLinkHelper
import com.dordalin.helpers.AddressHelper
import com.dordalin.helpers.AvatarHelper
import com.dordalin.helpers.BitmapHelper
import com.dordalin.helpers.ContactsHelper
import com.dordalin.helpers.DistanceUnitsHelper
import com.dordalin.helpers.DriveProtectionHelper
import com.dordalin.helpers.DriveProtectionRoutesHelper
import com.dordalin.helpers.FacebookAuthHelper
import com.dordalin.helpers.GlideHelper
import com.dordalin.helpers.GoogleAuthHelper
import com.dordalin.helpers.GroupColorsHelper
import com.dordalin.helpers.GroupHelper
import com.dordalin.helpers.MapModeHelper
import com.dordalin.helpers.MarkerHelper
import com.dordalin.helpers.PhoneNumberHelper
import com.dordalin.helpers.PlacesHelper
import com.dordalin.helpers.RoutesHelper
import com.dordalin.helpers.UserHelper
import com.dordalin.notification.INotificationMapper
import org.koin.core.definition.Definition

/**
 * As a function from Module to Unit, this object can be passed wherever a module-building lambda
 * is expected. Invoking it on several modules registers the same Definition objects in each.
 */
internal object HelpersModuleHelpersModuleClosure : (org.koin.core.module.Module) -> Unit {
    /**
     * These fields are set once, when the object is first used, and are never reassigned. Each
     * field's declared type is the type Koin binds the definition to, so changing a field's type
     * changes what callers must request.
     */
    private val glideHelperDefinition: Definition<GlideHelper> = HelpersModuleHelpersModuleClosure1x1
    private val markerHelperDefinition: Definition<MarkerHelper> = HelpersModuleHelpersModuleClosure1x2
    private val avatarHelperDefinition: Definition<AvatarHelper> = HelpersModuleHelpersModuleClosure1x3
    private val bitmapHelperDefinition: Definition<BitmapHelper> = HelpersModuleHelpersModuleClosure1x4
    private val groupHelperDefinition: Definition<GroupHelper> = HelpersModuleHelpersModuleClosure1x5
    private val phoneNumberHelperDefinition: Definition<PhoneNumberHelper> = HelpersModuleHelpersModuleClosure1x6
    private val googleAuthHelperDefinition: Definition<GoogleAuthHelper> = HelpersModuleHelpersModuleClosure1x7
    private val facebookAuthHelperDefinition: Definition<FacebookAuthHelper> = HelpersModuleHelpersModuleClosure1x8
    private val analyticsLoggerDefinition: Definition<AnalyticsLogger> = HelpersModuleHelpersModuleClosure1x9
    private val routesHelperDefinition: Definition<RoutesHelper> = HelpersModuleHelpersModuleClosure1x10
    private val addressHelperDefinition: Definition<AddressHelper> = HelpersModuleHelpersModuleClosure1x11
    private val placesHelperDefinition: Definition<PlacesHelper> = HelpersModuleHelpersModuleClosure1x12
    private val groupColorsHelperDefinition: Definition<GroupColorsHelper> = HelpersModuleHelpersModuleClosure1x13
    private val userHelperDefinition: Definition<UserHelper> = HelpersModuleHelpersModuleClosure1x14
    private val mapModeHelperDefinition: Definition<MapModeHelper> = HelpersModuleHelpersModuleClosure1x15
    private val distanceUnitsHelperDefinition: Definition<DistanceUnitsHelper> = HelpersModuleHelpersModuleClosure1x16
    private val driveProtectionHelperDefinition: Definition<DriveProtectionHelper> = HelpersModuleHelpersModuleClosure1x17
    private val driveProtectionRoutesHelperDefinition: Definition<DriveProtectionRoutesHelper> = HelpersModuleHelpersModuleClosure1x18
    private val notificationMapperDefinition: Definition<INotificationMapper> = HelpersModuleHelpersModuleClosure1x19
    private val contactsHelperDefinition: Definition<ContactsHelper> = HelpersModuleHelpersModuleClosure1x20
    /**
     * Generic arguments are erased at runtime, so Koin keys this definition by the IDeepLinkHelper
     * class alone. A second IDeepLinkHelper definition with a different type argument would
     * collide with this one unless it is given a qualifier.
     */
    private val deepLinkHelperDefinition: Definition<IDeepLinkHelper<JoinGroupDeepLinkParams>> = HelpersModuleHelpersModuleClosure1x21
    private val joinGroupBranchLinkHelperDefinition: Definition<JoinGroupBranchLinkHelper> = HelpersModuleHelpersModuleClosure1x22
    private val joinGroupDynamicLinkHelperDefinition: Definition<JoinGroupDynamicLinkHelper> = HelpersModuleHelpersModuleClosure1x23
    private val branchLinkHelperDefinition: Definition<BranchLinkHelper> = HelpersModuleHelpersModuleClosure1x24

    /**
     * Registration order does not fix creation order, because dependencies are resolved when an
     * instance is requested. Each type here is registered once, so no later definition replaces an
     * earlier one.
     */
    override fun invoke(module: org.koin.core.module.Module) {
        // A factory builds a new GlideHelper on every lookup, so callers never share state through
        // it. The same holds for every other factory registration below.
        module.factory(definition = glideHelperDefinition)
        module.factory(definition = markerHelperDefinition)
        module.factory(definition = avatarHelperDefinition)
        module.factory(definition = bitmapHelperDefinition)
        module.factory(definition = groupHelperDefinition)
        module.factory(definition = phoneNumberHelperDefinition)
        module.factory(definition = googleAuthHelperDefinition)
        module.factory(definition = facebookAuthHelperDefinition)
        module.factory(definition = analyticsLoggerDefinition)
        module.factory(definition = routesHelperDefinition)
        module.factory(definition = addressHelperDefinition)
        module.factory(definition = placesHelperDefinition)
        module.factory(definition = groupColorsHelperDefinition)
        module.factory(definition = userHelperDefinition)
        module.factory(definition = mapModeHelperDefinition)
        module.factory(definition = distanceUnitsHelperDefinition)
        // Registered as a single, this is the only definition here whose instance is shared. With
        // createdAtStart set to false, it is built on the first lookup rather than when Koin
        // starts, and every later lookup reuses that instance. Making it a factory would give each
        // caller its own copy.
        module.single(createdAtStart = false, definition = driveProtectionHelperDefinition)
        module.factory(definition = driveProtectionRoutesHelperDefinition)
        module.factory(definition = notificationMapperDefinition)
        module.factory(definition = contactsHelperDefinition)
        module.factory(definition = deepLinkHelperDefinition)
        module.factory(definition = joinGroupBranchLinkHelperDefinition)
        module.factory(definition = joinGroupDynamicLinkHelperDefinition)
        // This is the last registration. BranchLinkHelper is bound separately from
        // JoinGroupBranchLinkHelper, so each type must be requested by its own class.
        module.factory(definition = branchLinkHelperDefinition)
    }
}
