/*
 * Plain holder with no Room annotations, in which every field has a default.
 */
package com.dordalin.datalayer.database.model

data class EmbeddedPosition(
    var lat: Double? = null,
    var lon: Double? = null,
    var updatedAt: Int? = null,
    var isInvisible: Boolean = false,
)
