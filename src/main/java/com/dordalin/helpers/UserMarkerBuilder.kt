/*
 * Builds a user's map marker bitmap by chained steps. First a source is set, either directly or by
 * a suspending fetch through markerHelper. Optional steps then transform it, and build returns the
 * result. Each step replaces the held bitmap and returns this, and steps called while no bitmap is
 * held do nothing.
 */
package com.dordalin.helpers

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.dordalin.R
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Helper pomagajacy stworzyc marker uzytkownika na mapie
 */
class UserMarkerBuilder(
    private val markerHelper: MarkerHelper
): KoinComponent {

    private val application: Application by inject()
    /**
     * Holds the current stage of the marker; every step replaces it rather than editing it.
     */
    private var bitmap: Bitmap? = null

    fun setMarkerSource(source: Bitmap): UserMarkerBuilder {
        bitmap = source
        return this
    }

    suspend fun setMarkerSource(avatarId: Int?, avatarUrl: String?): UserMarkerBuilder {
        bitmap =  markerHelper.getUserMarker(avatarUrl, avatarId)
        return this
    }

    fun fillMarkerWithColor(color: Int, progress: Int): UserMarkerBuilder {
        bitmap = bitmap?.let { markerHelper.fillMarkerWithColor(it, color, progress) }
        return this
    }

    fun includeEmergencyIndicator(): UserMarkerBuilder {
        val source = bitmap
        if (source != null) {
            val indicator = BitmapFactory.decodeResource(application.resources, R.drawable.sos_map_icon)

            // A new bitmap of the same size and config is drawn on, so the source is left
            // unchanged. The indicator is placed at the top-right corner: a 100-wide source and a
            // 30-wide indicator give x = 70.
            val canvas = Bitmap.createBitmap(source.width, source.height, source.config)
            Canvas(canvas).apply {
                drawBitmap(source, Matrix(), null)
                drawBitmap(indicator, (source.width - indicator.width).toFloat(), 0f, null)
            }
            bitmap = canvas
        }

        return this
    }

    fun build(): Bitmap {
        val source = bitmap
        return if (source != null) {
            source
        } else {
            // This is reached whenever the bitmap is still null, including when no source step was
            // called.
            throw IllegalStateException("You must set marker source before build bitmap!")
        }
    }
}
