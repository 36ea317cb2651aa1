/*
 * Holds the middleware that subclasses use to wrap their API calls.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.network.middleware.IMiddleware

abstract class BaseGateway(protected val middleware: IMiddleware)
