/*
 * Base type giving every route a start and finish timestamp as Long.
 */
package com.dordalin.domain.model.response.routes

import java.io.Serializable

abstract class AbstractRoute : Serializable {
    abstract val startedAt: Long
    abstract val finishedAt: Long
}
