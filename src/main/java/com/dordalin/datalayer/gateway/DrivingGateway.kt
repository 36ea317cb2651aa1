/*
 * Fetches driving statistics and route lists for an id over a time range through DrivingApi,
 * inside the inherited middleware wrapper. Both methods turn their from/to epoch-millisecond
 * values into yyyy-MM-dd day strings using one shared SimpleDateFormat.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.network.api.DrivingApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.IDrivingGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.DrivingResult
import com.dordalin.domain.model.response.routes.Driving
import java.text.SimpleDateFormat
import java.util.Locale

class DrivingGateway(
    middleware: IMiddleware,
    private val api: DrivingApi
) : BaseGateway(middleware),
    IDrivingGateway {
    override suspend fun getDrivingStats(id: Int, from: Long, to: Long): RequestResult<List<DrivingResult>> =
        middleware.requestAsync {
            // SimpleDateFormat is not thread-safe, so each format call locks the shared instance.
            // Formatting uses the default time zone, so the same Long can give a different day on
            // another device.
            api.getDriveProtectionStats(id, synchronized(format) { format.format(from) }, synchronized(format) { format.format(to) })
        }

    override suspend fun getDrivingStatsRoutes(id: Int, from: Long, to: Long): RequestResult<List<Driving>> =
        middleware.requestAsync {
            api.getDriveProtectionRoutes(id, synchronized(format) { format.format(from) }, synchronized(format) { format.format(to) })
        }

    /**
     * The instance is created on first use and reused by both methods; Locale.US keeps the digits
     * in ASCII form.
     */
    private val format by lazy {
        SimpleDateFormat(
            PATTERN,
            Locale.US
        )
    }

    companion object {
        private const val PATTERN = "yyyy-MM-dd"
    }
}
