/*
 * SOS signal data; every field has a default, and equality compares field contents.
 */
package com.dordalin.list.item

import com.dordalin.domain.model.response.Position

data class SosSignal(
    val userName: String? = null,
    val position: Position? = null,
    val avatarId: Int? = null,
    val avatarUrl: String? = null,
    val isCurrentUser: Boolean = false,
)
