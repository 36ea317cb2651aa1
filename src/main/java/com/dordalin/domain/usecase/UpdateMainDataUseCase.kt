/*
 * Refreshes the locally stored main data from the API: participated users, the current user,
 * groups and places are requested in that order, and any non-success result ends the run quietly
 * without saving. Once all four succeed, the current user's drive protection flag is applied
 * before everything is saved in one call. Runs are serialized through the companion mutex.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.gateway.ISaveAllDataGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.storage.ICurrentUserData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UpdateMainDataUseCase(
    private val groupsGateway: ICurrentUserGroupsGateway,
    private val usersGateway: IUsersGateway,
    private val placesGateway: IPlacesGateway,
    private val currentUserData: ICurrentUserData,
    private val saveAllDataGateway: ISaveAllDataGateway,
    private val driveProtectionGateway: IDriveProtectionGateway
) {
    /**
     * Created on first use, which happens only when the user has protection enabled but the
     * gateway reports it cannot be enabled.
     */
    private val driveProtectionUseCase by lazy {
        SwitchDriveProtectionUseCase(
            usersGateway, driveProtectionGateway, currentUserData
        )
    }

    suspend fun execute() {
        mutex.withLock {
            val participatedUsersResult = usersGateway.getAllParticipatedUsersFromApi()
            if (participatedUsersResult is RequestResult.Success) {
                // Requires the stored current user id to be set; a null id throws here, inside the
                // lock.
                val currentUserResult = usersGateway.getUserFromApi(currentUserData.id!!)
                if (currentUserResult is RequestResult.Success) {
                    val groupsResult = groupsGateway.getCurrentUserGroupsFromApi()
                    if (groupsResult is RequestResult.Success) {
                        val placesResult = placesGateway.getCurrentUserAllPlacesFromApi()
                        if (placesResult is RequestResult.Success) {
                            // Null lists become empty, so saving still happens with no users,
                            // groups or places.
                            val users = participatedUsersResult.data?.toMutableList() ?: mutableListOf()
                            val groups = groupsResult.data ?: listOf()
                            val places = placesResult.data ?: listOf()
                            // A successful response with no user body returns without saving or
                            // touching drive protection.
                            val currentUser = currentUserResult.data ?: return
                            // A null flag counts as disabled and takes the else branch.
                            if (currentUser.isDriveProtectionEnabled == true) {
                                if (driveProtectionGateway.isDriveProtectionCanBeEnabled()) {
                                    driveProtectionGateway.switchDriveProtection(true, currentUser.driveProtectionToken)
                                } else {
                                    driveProtectionUseCase.execute(false)
                                }
                            } else {
                                driveProtectionGateway.switchDriveProtection(false, currentUser.driveProtectionToken)
                            }
                            // Reached only after every request succeeded and drive protection was
                            // applied.
                            saveAllDataGateway.save(currentUser, users, groups, places)
                        }
                    }
                }
            }
        }
    }
    
    companion object {
        // Shared by all instances so that only one update runs at a time
        private val mutex by lazy { Mutex() }
    }
}
