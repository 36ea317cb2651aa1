/*
 * Join code and optional inviter id, flattened into two metadata entries.
 */
package com.dordalin.deeplinks.params

data class JoinGroupDeepLinkParams(val code: String, val inviterId: Int?) : IDeepLinksParams {
    override fun createMetadata(): Map<String, String> {
        // A null inviterId is stored as the string "null".
        return hashMapOf(CODE to code, INVITER_USER_ID to inviterId.toString())
    }

    companion object {
        private const val CODE = "code"
        private const val INVITER_USER_ID = "inviter_user_id"
    }
}
