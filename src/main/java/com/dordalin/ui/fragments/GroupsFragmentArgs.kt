/*
 * Holds two optional string navigation arguments, an invite code and an inviter user id, and
 * converts them to and from a Bundle under the keys "code" and "inviter_user_id".
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class GroupsFragmentArgs(
    val code: String? = null,
    val inviterUserId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both keys are always written, even when the value is null, so fromBundle finds them and
        // reads back null.
        result.putString("code", this.code)
        result.putString("inviter_user_id", this.inviterUserId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupsFragmentArgs {
            // The class loader is set before any values are read from the bundle.
            bundle.classLoader = GroupsFragmentArgs::class.java.classLoader
            val __code : String?
            if (bundle.containsKey("code")) {
                __code = bundle.getString("code")
            } else {
                __code = null
            }
            val __inviterUserId : String?
            if (bundle.containsKey("inviter_user_id")) {
                __inviterUserId = bundle.getString("inviter_user_id")
            } else {
                __inviterUserId = null
            }
            return GroupsFragmentArgs(__code, __inviterUserId)
        }
    }
}
