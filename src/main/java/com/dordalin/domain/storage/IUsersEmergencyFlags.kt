/*
 * Declares storage of one Boolean emergency flag per user id.
 */
package com.dordalin.domain.storage

interface IUsersEmergencyFlags {
    fun set(userId: Int, flag: Boolean)
    fun get(userId: Int): Boolean
}
