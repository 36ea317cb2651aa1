/*
 * Holds the literal path token that the API interfaces embed without any @Path binding.
 */
package com.dordalin.datalayer.network

const val PATH_CURRENT_USER_ID = "{current_user_id}"
