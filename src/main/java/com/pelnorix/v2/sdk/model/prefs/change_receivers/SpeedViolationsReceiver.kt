/*
 * Delivers speed-violation broadcasts to a Kotlin callback. Building the object registers it
 * through ContextUtils.registerLocalReceiver for one action, and onReceive unpacks five extras and
 * hands them to receive through onStarted.
 */
package com.pelnorix.v2.sdk.model.prefs.change_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.pelnorix.v2.sdk.utils.ContextUtils

class SpeedViolationsReceiver(context: Context, val receive: (date: Long, lat: Double, lon: Double, spd: Float, speedLimit: Float) -> Unit) : BroadcastReceiver()  {

	/**
	 * Senders must use these action and extra names, or the broadcast is ignored or read as
	 * defaults.
	 */
	companion object {
		val ACTION_SPEED_VIOLATION = "action.speed.violations"
		val EXTRAS_DATE = "extras.date"
		val EXTRAS_LAT = "extras.latitude"
		val EXTRAS_LON = "extras.longitude"
		val EXTRAS_SPD = "extras.speed"
		val EXTRAS_SPEED_LIMIT = "extras.speed.limit"
	}

	override fun onReceive(context: Context?, intent: Intent?) {
		try {
			if(intent == null || intent.action == null)
				return

			when(intent.action){
				ACTION_SPEED_VIOLATION -> {
					val extras = intent.extras
					// An intent without a bundle is dropped. Missing keys fall back to zero, so a
					// bundle lacking EXTRAS_LAT and EXTRAS_LON reports position 0.0, 0.0.
					if(extras != null){
						onStarted(
							extras.getLong(EXTRAS_DATE, 0),
							extras.getDouble(EXTRAS_LAT, 0.0),
							extras.getDouble(EXTRAS_LON, 0.0),
							extras.getFloat(EXTRAS_SPD, 0.0f),
							extras.getFloat(EXTRAS_SPEED_LIMIT, 0.0f)
						)
					}
				}
			}
		}catch (e: Throwable){
			// Any throwable, including one thrown by the callback, is printed and swallowed here.
			e.printStackTrace()
		}
	}

	init {
		ContextUtils.registerLocalReceiver(context, this, IntentFilter(ACTION_SPEED_VIOLATION))
	}

	internal fun onStarted(date: Long, lat: Double, lon: Double, speed: Float, speedLimit: Float){
		receive(date, lat, lon, speed, speedLimit)
	}
}
