/*
 * Forwards SdkService track-start broadcasts to a Boolean callback. Building the object registers
 * it for SdkService.ACTION_TRACK_STARTED through ContextUtils.registerLocalReceiver.
 */
package com.pelnorix.v2.sdk.model.prefs.change_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.pelnorix.v2.sdk.services.main.SdkService
import com.pelnorix.v2.sdk.utils.ContextUtils

class TrackStartedReceiver(context: Context, val receive: (Boolean) -> Unit) : BroadcastReceiver()  {
	override fun onReceive(context: Context?, intent: Intent?) {
		try {
			if(intent == null || intent.action == null)
				return

			when(intent.action){
				SdkService.ACTION_TRACK_STARTED -> {
					val extras = intent.extras
					if(extras != null){
						// getBoolean returns false when AXTRA_TRACK_STARTED_BOOL is absent, so a
						// bundle without that key reports false rather than being skipped.
						onStarted(extras.getBoolean(SdkService.AXTRA_TRACK_STARTED_BOOL))
					}
				}
			}
		}catch (e: Throwable){
			e.printStackTrace()
		}
	}

	init {
		ContextUtils.registerLocalReceiver(context, this, IntentFilter(SdkService.ACTION_TRACK_STARTED))
	}

	internal fun onStarted(value: Boolean){
		receive(value)
	}
}
