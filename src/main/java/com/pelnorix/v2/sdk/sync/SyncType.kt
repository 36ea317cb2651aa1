/*
 * Maps the integer codes in SyncService intents to sync types. Unknown codes give null.
 */
package com.pelnorix.v2.sdk.sync

enum class SyncType(val type: Int) {
    ALL(1),
    SEND_TRACKS(2),
    SEND_LOGS(3);

    companion object {
        fun from(findValue: Int): SyncType? = values().firstOrNull { it.type == findValue }
    }
}
