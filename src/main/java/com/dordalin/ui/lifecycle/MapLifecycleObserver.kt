/*
 * Forwards lifecycle events from the given Lifecycle to the matching MapView callbacks, because a
 * MapView must be driven by its host's lifecycle. The observer registers itself when constructed
 * and unregisters once it has forwarded destroy.
 */
package com.dordalin.ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.maps.MapView

class MapLifecycleObserver(
    private val lifecycle: Lifecycle,
    private val mapView: MapView
): LifecycleObserver {

    init {
        // Creating the observer is enough to wire the map in.
        lifecycle.addObserver(this)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        this.mapView.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        this.mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        this.mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        this.mapView.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        this.mapView.onDestroy()
        // Removed only after the map has received its final event.
        this.lifecycle.removeObserver(this)
    }

}
