/*
 * Serializes service start and stop requests through one shared queue on Android O and later,
 * while older versions call the context directly. put stamps each request with System.nanoTime and
 * runs proceedQueue. proceedQueue groups pending requests by component class and starts a start
 * request only when it is that class's sole pending entry. Otherwise it issues the stops that come
 * before the class's next start. A start stays queued until onForegroundCalled removes it for that
 * class, which re-runs the queue so waiting stops or the next start can go ahead.
 */
package com.pelnorix.v2.sdk.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

open class ForegroundService : Service() {

    enum class Request {
        START_SERVICE, STOP_SERVICE
    }

    /**
     * invokeTimeNs orders requests within one class, and the intent's component class name is the
     * grouping key.
     */
    data class PendingRequest(val request: Request, val invokeTimeNs: Long, val intent: Intent)

    companion object {
        val tag: String = ForegroundService::class.java.simpleName

        /**
         * Every access synchronizes on this list itself, and since the lock is reentrant, put can
         * call proceedQueue and printQueue while holding it.
         */
        val pendingRequests: MutableList<PendingRequest> = mutableListOf<PendingRequest>()

        fun startServiceByIntent(context: Context, intent: Intent) {
            // Below O the request skips the queue entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                put(context, Request.START_SERVICE, intent)
            } else {
                context.startService(intent)
            }
        }

        fun startService(context: Context, serviceClass: Class<*>) {
            val intent = Intent(context, serviceClass)
            startServiceByIntent(context, intent)
        }

        fun stopService(context: Context, serviceClass: Class<*>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                put(context, Request.STOP_SERVICE, Intent(context, serviceClass))
            } else {
                context.stopService(Intent(context, serviceClass))
            }
        }

        // Per service class: starts the oldest request if it is the only pending start,
        // otherwise stops services up to the next pending start request.
        private fun proceedQueue(appContext: Context) {
            synchronized(pendingRequests) {
                SdkLogger.sdkLogger?.info(appContext, ModulesPrefixes.CORE, tag, "proceed queue")
                // Intents without an explicit component all fall into one group keyed by null.
                pendingRequests.groupBy {
                    it.intent.component?.className
                }.forEach {
                    val requests = it.value.sortedBy { request ->
                        request.invokeTimeNs
                    }
                    val first = requests.first()
                    if (first.request == Request.START_SERVICE) {
                        // Example: with [start A, stop A], the first entry is a start and size is
                        // 2, so nothing runs until onForegroundCalled drops the start, after which
                        // stop A leads and is executed.
                        if (requests.size == 1) {
                            ContextUtils.startServiceByIntent(appContext, first.intent)
                        }
                    } else {
                        // Example: [stop A t1, stop A t2, start A t3] removes and stops both
                        // stops, then breaks at the start. Removal is from pendingRequests while
                        // iterating the separate sorted copy.
                        for (req in requests) {
                            when (req.request) {
                                Request.STOP_SERVICE -> {
                                    pendingRequests.remove(req)
                                    appContext.stopService(req.intent)
                                }
                                Request.START_SERVICE -> break
                            }
                        }
                    }
                }
                printQueue(appContext)
            }
        }

        private fun put(appContext: Context, request: Request, intent: Intent) {
            SdkLogger.sdkLogger?.info(appContext, ModulesPrefixes.CORE, tag, "put: ${request.name}")
            synchronized(pendingRequests) {
                pendingRequests.add(PendingRequest(request, System.nanoTime(), intent))
                proceedQueue(appContext)
            }
            // This second print happens after the lock is released, so it may include requests
            // added by other threads.
            printQueue(appContext)
        }

        private fun printQueue(context: Context) {
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "queue========")
            synchronized(pendingRequests) {
                pendingRequests.forEach {
                    // Requires each queued intent to carry an explicit component.
                    SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, it.intent.component!!.className)
                }
            }
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "===========end")
        }

        // Drops the first pending start request of the given service once it went to foreground.
        fun onForegroundCalled(appContext: Context, clazz: Class<*>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                synchronized(pendingRequests) {
                    val foundStartService: PendingRequest? = pendingRequests.firstOrNull { req ->
                        req.request == Request.START_SERVICE && req.intent.component?.className == clazz.name
                    }
                    if (foundStartService != null) {
                        pendingRequests.remove(foundStartService)
                    }
                    // Runs even when no matching start was found, so other classes' queues still
                    // advance.
                    proceedQueue(appContext)
                }
            }
        }
    }

    /**
     * Binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? { return null }

}
