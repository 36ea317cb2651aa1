/*
 * Two suspend queries take the same id and from/to Long range; one returns DrivingResult stats and
 * the other returns Driving routes.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.DrivingResult
import com.dordalin.domain.model.response.routes.Driving

interface IDrivingGateway {
    suspend fun getDrivingStats(id: Int, from: Long, to: Long): RequestResult<List<DrivingResult>>
    suspend fun getDrivingStatsRoutes(id: Int, from: Long, to: Long): RequestResult<List<Driving>>
}
