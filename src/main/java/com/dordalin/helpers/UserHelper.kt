/*
 * Orders a user list so that the current user comes first.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData

class UserHelper(private val currentUserData: ICurrentUserData) {

    fun sort(users: List<User>): List<User> {
        // False sorts before true and sortedWith is stable, so [B, A(current), C] becomes [A, B,
        // C].
        return users.sortedWith { u1, u2 ->
            compareValues(u1.id != currentUserData.id, u2.id != currentUserData.id)
        }
    }
}
