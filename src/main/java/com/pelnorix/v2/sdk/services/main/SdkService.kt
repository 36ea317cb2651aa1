/*
 * Runs an unbound Android service that hands its lifecycle to an SdkServiceController, and offers
 * static helpers that build and send the intent that starts it. The intent carries a start flag
 * and, only when one is given, a force-update flag. The controller is built in onCreate, so
 * onStartCommand and onDestroy depend on onCreate having run first.
 */
package com.pelnorix.v2.sdk.services.main

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

class SdkService : Service() {

    companion object {
        val tag: String = SdkService::class.java.simpleName

        fun updateTrackerService(context: Context, needToStart: Boolean, forceUpdate: Boolean? = null) {
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "updateTrackerService{needToStart=$needToStart, forceUpdate=$forceUpdate")
            val startServiceIntent = getStartTrackerIntent(context, needToStart, forceUpdate)
            ContextUtils.startServiceByIntent(context, startServiceIntent)
        }

        /**
         * The force-update extra is added only when forceUpdate is non-null, so a null argument
         * leaves no such extra in the intent at all.
         */
        fun getStartTrackerIntent(context: Context, needToStart: Boolean, forceUpdate: Boolean? = null): Intent {
            return Intent(context, SdkService::class.java).apply {
                action = ACTION_START_TRACKER
                putExtra(EXTRA_NEED_TO_START_TRACKER, needToStart)
                forceUpdate?.let {
                    putExtra(EXTRA_FORCE_UPDATE_START_STATUS, it)
                }
            }
        }

        val ACTION_START_TRACKER = "ACTION.START_TRACKER"
        val EXTRA_NEED_TO_START_TRACKER = "extra.need_to_start_tracker"
        val EXTRA_FORCE_UPDATE_START_STATUS = "extra.force_update_start_status"


        val ACTION_TRACK_STARTED = "TRACK_STARTED"
        val AXTRA_TRACK_STARTED_BOOL = "extra.track.started"
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var sdkServiceController: SdkServiceController

    override fun onCreate() {
        super.onCreate()
        sdkServiceController = SdkServiceController(this)
        sdkServiceController.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkServiceController.destroy()
    }

    /**
     * Returning null means binding to this service yields no binder, so it is only ever started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The controller's return value is passed into let and dropped, so the service returns
        // whatever super.onStartCommand yields.
        return sdkServiceController.onStartCommand(intent, flags, startId).let {
            super.onStartCommand(intent, flags, startId)
        }
    }

}
