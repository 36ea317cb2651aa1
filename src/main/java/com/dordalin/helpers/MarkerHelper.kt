/*
 * Builds map marker bitmaps: a user pin with the avatar set inside it, a place pin with a
 * half-size white icon, and a copy of a pin coloured by progress. The user layout and the progress
 * fill share calculateAvatarSize and calculateAvatarMargin, so the circle that the fill clears
 * lines up with where getUserMarker drew the avatar.
 */
package com.dordalin.helpers

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import com.dordalin.R
import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MarkerHelper(
    private val application: Application,
    private val avatarHelper: AvatarHelper,
    private val bitmapHelper: BitmapHelper
) {

    companion object {
        private const val AVATAR_SCALE = 0.78
        private const val PLACE_SCALE = 0.5

        const val ANCHOR_X = 0.5f
        /**
         * The anchor is the horizontal centre and 91% down the bitmap, so a point near the pin's
         * bottom marks the position.
         */
        const val ANCHOR_Y = 0.91f
    }

    private val resources: Resources = application.resources

    suspend fun getUserMarker(avatarUrl: String?, avatarId: Int?): Bitmap {
        val markerBitmap = BitmapFactory.decodeResource(resources, R.drawable.people_map_counter_white)// Base marker
        val avatarSize = calculateAvatarSize(markerBitmap.width)
        // With a 100 px wide pin, the avatar is 78 px and the margin is 11 px, which centres it
        // horizontally.
        val avatarMargin = calculateAvatarMargin(markerBitmap.width, avatarSize)

        // get avatar with needed size
        val avatarBitmap = avatarHelper.getAvatar(avatarUrl, avatarId, Point(avatarSize, avatarSize))
        // The same margin also serves as the top inset.
        return bitmapHelper.overlay(markerBitmap, avatarBitmap, avatarMargin, avatarMargin)
    }

    fun getPlaceMarker(position: LatLng, iconId: Int?): MarkerOptions {
        val markerBitmap = BitmapFactory.decodeResource(resources, R.drawable.place_map_counter)// Base marker
        val placeDrawable =  ResourcesCompat.getDrawable(
            resources,
            PlacesMap.getPlaceResIdByIconId(iconId),
            application.theme
        )
        placeDrawable?.setTint(Color.WHITE)
        // The icon id must resolve to a drawable, or the assertion throws.
        var placeBitmap = bitmapHelper.drawableToBitmap(placeDrawable!!)
        val newWidth = (placeBitmap.width * PLACE_SCALE).toInt()
        val newHeight = (placeBitmap.height * PLACE_SCALE).toInt()
        placeBitmap = Bitmap.createScaledBitmap(placeBitmap, newWidth, newHeight, true)

        // offset that centers the place icon horizontally on the marker
        val markerWidth = (markerBitmap.width - placeBitmap.width) / 2f
        // The offset is used as the top inset as well.
        return MarkerOptions()
            .anchor(ANCHOR_X, ANCHOR_Y)
            .position(position)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    bitmapHelper.overlay(
                        markerBitmap,
                        placeBitmap,
                        markerWidth,
                        markerWidth
                    )
                )
            )
    }

    private fun calculateAvatarMargin(markerWidth: Int, avatarSize: Int): Float {
        return (markerWidth - avatarSize) / 2f
    }

    private fun calculateAvatarSize(markerWidth: Int): Int {
        return (markerWidth * AVATAR_SCALE).toInt()
    }

    /**
     * progress is a percentage of the marker height, and marker itself is not modified.
     */
    fun fillMarkerWithColor(marker: Bitmap, color: Int, progress: Int): Bitmap {
        val scaledBitmap = Bitmap.createBitmap(
            marker.width,
            marker.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(scaledBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
        }

        canvas.drawRect(
            Rect(0, marker.height, marker.width, marker.height * progress / 100),
            paint
        )

        val avatarMargin = calculateAvatarMargin(marker.width, calculateAvatarSize(marker.width))
        // This is half the avatar size, and (width/2, width/2) is the avatar centre; for width 100
        // that is radius 39 at (50, 50).
        val radius = (marker.width - avatarMargin * 2) / 2f

        // CLEAR removes the colour inside the avatar circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawCircle(marker.width/2f, marker.width/2f, radius, paint)
        // DST_ATOP keeps colour only where the marker is opaque and shows the marker's own pixels
        // elsewhere, including in the cleared circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
        canvas.drawBitmap(marker, 0f, 0f, paint)

        return scaledBitmap
    }
}
