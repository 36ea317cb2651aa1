/*
 * Adds a track of points and a settable stop, initially null, to timed routes.
 */
package com.dordalin.domain.model.response.routes

import java.io.Serializable

abstract class AbstractPath : AbstractRoute(), Serializable {
    abstract val points: List<Point>

    var stop: Stop? = null
}
