/*
 * Picks a group label: its name if set, otherwise a fixed label when the current user created it,
 * otherwise the creator's name, and if the creator is not among the users, the group id.
 */
package com.dordalin.helpers

import android.app.Application
import com.dordalin.R
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.storage.ICurrentUserData

class GroupHelper(private val currentUserData: ICurrentUserData, private val application: Application) {
    fun getName(groupWithUsers: GroupWithUsers): String =
        groupWithUsers.name ?: (if (groupWithUsers.creatorId == currentUserData.id) {
            application.getString(R.string.my_group)
        }
        else {
            groupWithUsers.users.find { it.id == groupWithUsers.creatorId }?.run {
                application.getString(R.string.group_of, name)
            } ?: application.getString(R.string.group_n, groupWithUsers.id)
        })
}
