/*
 * Requests activity recognition updates from Google Play services and hands each result to a
 * callback as a map from activity type to confidence. registerRecognition sends the request with a
 * broadcast PendingIntent on a fixed action and registers a receiver for that action, which parses
 * each result and calls the callback. The caller keeps the returned receiver and later passes it
 * to unregisterRecognition, which undoes both steps.
 */
package com.pelnorix.v2.sdk.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.tasks.Task

import kotlin.Pair

internal object ActivityRecognitionUtils {

    /**
     * Both PendingIntent.getBroadcast calls use this code, and they share the action and package,
     * so the unregister call resolves to the same PendingIntent that was used for the request.
     */
    private const val activityUpdatesRequestCode = 1001
    /**
     * The broadcast intent and the receiver's filter both use this action, which links the
     * client's deliveries to the receiver.
     */
    private const val action = "ACTION_ACTIVITY_UPDATES_DATA"

    fun registerRecognition(
            context: Context,
            client: ActivityRecognitionClient,
            looper: Looper,
            updatesBlock: (Map<Int, Int>) -> Unit
    ) : Pair<Task<Void>, BroadcastReceiver> {

        val task: Task<Void> = createUpdatesRequest(context, client)
        val activityUpdatesReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Null intents and other actions are ignored. Any non-null map from
                // parseActivityUpdates, even an empty one, is passed to the callback.
                if (intent != null && intent.action == action) {
                    val parsedActivityUpdatesByConfidence = parseActivityUpdates(intent)
                    parsedActivityUpdatesByConfidence?.let {
                        updatesBlock.invoke(it)
                    }
                }
            }
        }
        // On Android 13 and newer the receiver is registered as not exported, so only this app's
        // own broadcasts reach it. On both paths onReceive runs on the given looper's thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(activityUpdatesReceiver, IntentFilter(action), null, Handler(looper), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(activityUpdatesReceiver, IntentFilter(action), null, Handler(looper))
        }

        return Pair(task, activityUpdatesReceiver)
    }

    private fun createUpdatesRequest(context: Context, client: ActivityRecognitionClient): Task<Void> {
        // Setting the package keeps the intent within this app. FLAG_UPDATE_CURRENT reuses an
        // existing matching PendingIntent and replaces its extras.
        val pendingIntent = PendingIntent.getBroadcast(context, activityUpdatesRequestCode, Intent(action).setPackage(context.packageName), PendingIntent.FLAG_UPDATE_CURRENT)
        // An interval of 0 asks for updates as often as the service delivers them.
        val task: Task<Void> = client.requestActivityUpdates(0L,
            pendingIntent
        )
        task.addOnSuccessListener {
            // The activity recognition update request has been successfully added.
            Log.e("Client", "Success")
        }
        task.addOnFailureListener {
            // The activity recognition update request could not be added.
            it.printStackTrace()
        }
        return task
    }

    /**
     * Builds ENTER transitions for six activity types, one for each type, in a fixed order.
     */
    private fun buildTransitions(): List<ActivityTransition> {
        val transitions: MutableList<ActivityTransition> = ArrayList<ActivityTransition>()

        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_BICYCLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_FOOT)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())

        return transitions
    }

    /**
     * Returns null only when the intent carries no result. Example: probable activities ON_FOOT
     * 80, WALKING 70 and UNKNOWN 10 give {ON_FOOT=80, WALKING=70}. UNKNOWN is dropped because it
     * is not in the list, and an empty activity list gives an empty map.
     */
    private fun parseActivityUpdates(intent: Intent): Map<Int, Int>? {
        if (ActivityRecognitionResult.hasResult(intent)) {
            val result = ActivityRecognitionResult.extractResult(intent)
            val detectedActivities = result.probableActivities as ArrayList<DetectedActivity>

            val activitiesByConfidence = HashMap<Int, Int>()
            val typesForRegistration = arrayOf(DetectedActivity.ON_BICYCLE, DetectedActivity.ON_FOOT, DetectedActivity.RUNNING, DetectedActivity.STILL, DetectedActivity.TILTING, DetectedActivity.WALKING, DetectedActivity.IN_VEHICLE)

            for (typeForRegistration in typesForRegistration) {
                // find takes the first entry of a type, so a later duplicate of that type is
                // ignored.
                val activityWithTypeForRegistration = detectedActivities.find { it.type == typeForRegistration }

                activityWithTypeForRegistration?.let{ activityWithTypeForRegistration ->
                    activitiesByConfidence[typeForRegistration] = activityWithTypeForRegistration.confidence
                }
            }
            return activitiesByConfidence
        }
        return null
    }

    /**
     * The receiver is unregistered first. Updates are then removed through a new client obtained
     * from the context, not the one passed at registration.
     */
    fun unregisterRecognition(context: Context, receiver: BroadcastReceiver) {
        ContextUtils.unregisterReceivers(context, receiver)

        val pendingIntent = PendingIntent.getBroadcast(context, activityUpdatesRequestCode, Intent(action).setPackage(context.packageName), PendingIntent.FLAG_UPDATE_CURRENT)
        val client = ActivityRecognition.getClient(context)
        client.removeActivityUpdates(pendingIntent)
    }
}
