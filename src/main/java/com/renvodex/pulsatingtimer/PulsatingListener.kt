/*
 * Callbacks for a pulsating timer's start, pause, progress and end.
 */
package com.renvodex.pulsatingtimer

interface PulsatingListener {

    fun onStart()

    fun onPause()

    fun onUpdate(progress: Int)

    fun onEnd()
}
