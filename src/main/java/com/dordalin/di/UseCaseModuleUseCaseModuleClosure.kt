/*
 * Fills a Koin module with the application's use-case bindings. Calling this object with a Module
 * registers fifty factory definitions, each pairing one use-case type with the definition object
 * that builds it. Because every binding is a factory, Koin runs the definition again on each
 * request, so no use-case instance is cached or shared between callers. The definitions are only
 * stored here. Koin resolves them lazily when something asks for a type, so their own dependencies
 * need to be present only by then, not when this runs.
 */
package com.dordalin.di

import com.dordalin.domain.usecase.ActivateAddedPhoneLoginUseCase
import com.dordalin.domain.usecase.AddEmergencyContactUseCase
import com.dordalin.domain.usecase.AddFacebookLoginUseCase
import com.dordalin.domain.usecase.AddGoogleLoginUseCase
import com.dordalin.domain.usecase.AddPhoneLoginUseCase
import com.dordalin.domain.usecase.CheckInUseCase
import com.dordalin.domain.usecase.ClearAllDataUseCase
import com.dordalin.domain.usecase.CreateGroupUseCase
import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.domain.usecase.CreatePlaceUseCase
import com.dordalin.domain.usecase.DeleteFacebookLoginUseCase
import com.dordalin.domain.usecase.DeleteGoogleLoginUseCase
import com.dordalin.domain.usecase.DeleteGroupUseCase
import com.dordalin.domain.usecase.DeletePhoneLoginUseCase
import com.dordalin.domain.usecase.DeletePlaceUseCase
import com.dordalin.domain.usecase.DeleteUserFromGroupUseCase
import com.dordalin.domain.usecase.DeleteUserUseCase
import com.dordalin.domain.usecase.FacebookAuthUseCase
import com.dordalin.domain.usecase.GetCurrentUserCirclesUseCase
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.domain.usecase.GetEmergencyContactUseCase
import com.dordalin.domain.usecase.GetPlaceWithGroupsByIdFromDbUseCase
import com.dordalin.domain.usecase.GetUserRoutesUseCase
import com.dordalin.domain.usecase.GoogleAuthUseCase
import com.dordalin.domain.usecase.JoinToGroupUseCase
import com.dordalin.domain.usecase.LogoutUseCase
import com.dordalin.domain.usecase.PhoneActivateAuthUseCase
import com.dordalin.domain.usecase.PhoneAuthUseCase
import com.dordalin.domain.usecase.PlacePoiUseCase
import com.dordalin.domain.usecase.ProcessLocationUpdateUseCase
import com.dordalin.domain.usecase.ProcessUnsentLocationUseCase
import com.dordalin.domain.usecase.RemoveEmergencyContactUseCase
import com.dordalin.domain.usecase.SendGeoStateUseCase
import com.dordalin.domain.usecase.SendPlayStoreReceiptUseCase
import com.dordalin.domain.usecase.StreamAllPlacesWithCirclesFromDbUseCase
import com.dordalin.domain.usecase.StreamGroupsWithUsersAndPlacesFromDbUseCase
import com.dordalin.domain.usecase.StreamGroupsWithUsersFromDbUseCase
import com.dordalin.domain.usecase.StreamLoginsFromDbUseCase
import com.dordalin.domain.usecase.StreamOwnPlacesWithGroupsFromDbUseCase
import com.dordalin.domain.usecase.StreamPlacesByCircleFromDbUseCase
import com.dordalin.domain.usecase.StreamPlacesFromApiUseCase
import com.dordalin.domain.usecase.StreamPlacesFromDbUseCase
import com.dordalin.domain.usecase.StreamUsersFromDbUseCase
import com.dordalin.domain.usecase.SwitchDriveProtectionUseCase
import com.dordalin.domain.usecase.SwitchInEmergencyUseCase
import com.dordalin.domain.usecase.UpdateGroupUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdatePlaceUseCase
import com.dordalin.domain.usecase.UpdateUserAvatarUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase

import org.koin.core.module.Module

// Registers every use case as a factory in the module's root scope.
internal object UseCaseModuleUseCaseModuleClosure : (Module) -> Unit {
  /**
   * Being a (Module) -> Unit, the object can be handed wherever a module body is expected. invoke
   * only adds definitions to the given module and returns nothing, so every lookup happens later
   * through Koin.
   */
  override fun invoke(module: Module) {
    // The type argument is the key callers resolve by, for example get<CreateGuestUseCase>().
    // Since factory<T> takes a Definition<T>, the definition object must produce that type, so
    // pairing a type with the wrong object fails at compile time rather than at run time.
    module.factory<CreateGuestUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x1)
    module.factory<FacebookAuthUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x2)
    module.factory<GoogleAuthUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x3)
    module.factory<PhoneAuthUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x4)
    module.factory<PhoneActivateAuthUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x5)
    // Each request for this type gets a fresh instance from its definition; nothing here keeps one
    // between requests.
    module.factory<ProcessLocationUpdateUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x6)
    module.factory<GetCurrentUserUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x7)
    module.factory<StreamUsersFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x8)
    module.factory<StreamGroupsWithUsersFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x9)
    module.factory<GetCurrentUserCirclesUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x10)
    // Line order here has no effect on resolution, because Koin looks bindings up by type, not by
    // position in the module.
    module.factory<JoinToGroupUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x11)
    module.factory<UpdateMainDataUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x12)
    module.factory<ProcessUnsentLocationUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x13)
    // Each factory call adds one definition and returns without creating anything, so a faulty
    // definition only shows itself when its type is first requested.
    module.factory<StreamLoginsFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x14)
    module.factory<AddPhoneLoginUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x15)
    module.factory<AddFacebookLoginUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x16)
    module.factory<AddGoogleLoginUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x17)
    module.factory<DeletePhoneLoginUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x18)
    module.factory<DeleteFacebookLoginUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x19)
    module.factory<DeleteGoogleLoginUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x20)
    module.factory<ActivateAddedPhoneLoginUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x21)
    // Every type in this list appears exactly once, so each lookup key maps to a single definition
    // in this module.
    module.factory<ClearAllDataUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x22)
    module.factory<DeleteUserUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x23)
    module.factory<StreamPlacesFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x24)
    module.factory<UpdateUserUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x25)
    module.factory<GetUserRoutesUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x26)
    module.factory<StreamAllPlacesWithCirclesFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x27)
    module.factory<StreamOwnPlacesWithGroupsFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x28)
    // No qualifier is passed, so callers look these bindings up by type alone.
    module.factory<PlacePoiUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x29)
    module.factory<CreatePlaceUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x30)
    module.factory<UpdatePlaceUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x31)
    module.factory<DeletePlaceUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x32)
    module.factory<CreateGroupUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x33)
    module.factory<UpdateUserAvatarUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x34)
    module.factory<GetPlaceWithGroupsByIdFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x35)
    module.factory<SendGeoStateUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x36)
    module.factory<DeleteUserFromGroupUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x37)
    module.factory<StreamPlacesByCircleFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x38)
    // Adding a use case means importing its type and appending one factory line with its
    // definition object. Removing a line here makes any later request for that type fail when Koin
    // tries to resolve it.
    module.factory<StreamPlacesFromApiUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x39)
    module.factory<UpdateGroupUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x40)
    module.factory<DeleteGroupUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x41)
    module.factory<SendPlayStoreReceiptUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x42)
    module.factory<StreamGroupsWithUsersAndPlacesFromDbUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x43)
    module.factory<LogoutUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x44)
    // Because a new instance is built per request, two callers resolving the same type never see
    // each other's instance fields.
    module.factory<CheckInUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x45)
    module.factory<SwitchDriveProtectionUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x46)
    module.factory<AddEmergencyContactUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x47)
    module.factory<RemoveEmergencyContactUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x48)
    module.factory<GetEmergencyContactUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x49)
    // This is the last registration. Once invoke returns, the module holds all fifty bindings, and
    // nothing is built until a caller requests one.
    module.factory<SwitchInEmergencyUseCase>(definition = UseCaseModuleUseCaseModuleClosure1x50)
  }
}
