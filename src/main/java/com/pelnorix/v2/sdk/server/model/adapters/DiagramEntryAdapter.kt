/*
 * Converts server diagram entries into SDK DiagramEntity values, copying date and value for each
 * entry.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.server.model.DiagramEntry
import com.pelnorix.v2.sdk.server.model.sdk.DiagramEntity

object DiagramEntryAdapter {

    fun toDiagramEntry(entry:DiagramEntry): DiagramEntity {
        return DiagramEntity(
            date = entry.date,
            value = entry.value
        )
    }

    fun toDiagramEntries(entries: Array<DiagramEntry>?) : Array<DiagramEntity> {
        // A null array yields an empty array, so callers never receive null; order and length are
        // preserved.
        return entries?.let { entries.map { toDiagramEntry(it) }.toTypedArray() } ?: arrayOf()
    }

}
