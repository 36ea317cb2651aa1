/*
 * Persistent boolean flags for onboarding, permission and tooltip UI state, with a clear
 * operation.
 */
package com.dordalin.datalayer.storage

interface IUiData {

    var permissionRequest: Boolean

    var onBoarding: Boolean

    var showDriverSafetyTooltip: Boolean

    var addMemberTooltip: Boolean

    var addPlaceTooltip: Boolean

    var showAddMemberFragment: Boolean

    fun clear()
}
