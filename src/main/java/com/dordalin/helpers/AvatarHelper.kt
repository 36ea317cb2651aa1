/*
 * Produces avatar images in three forms: a suspended Bitmap, a Bitmap handed to a callback, or an
 * image loaded straight into an ImageView. Each path prefers the remote URL through GlideHelper.
 * Otherwise it falls back to a bundled drawable that AvatarsMap picks from the avatar id. For the
 * Bitmap forms, getAvatarFromResources decodes that drawable and scales it to the requested size.
 */
package com.dordalin.helpers

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.widget.ImageView
import com.dordalin.R
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ILogger
import com.dordalin.map.AvatarsMap
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AvatarHelper(
    private val resources: Resources,
    private val glideHelper: GlideHelper,
    private val logger: ILogger
) {

    suspend fun getAvatar(
        avatarUrl: String?,
        avatarId: Int?,
        size: Point,
    ): Bitmap {
        return avatarUrl?.let {
            // A failed download is reported to Crashlytics and the logger, then replaced by the
            // bundled avatar, so the caller gets an image rather than the exception.
            try {
                glideHelper.getBitmap(it, size)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                logger.logE(TAG, "getAvatar: error", e)
                getAvatarFromResources(avatarId, size)
            }
        } ?: getAvatarFromResources(avatarId, size)
    }

    fun getAvatarAsync(
        avatarUrl: String?,
        avatarId: Int?,
        size: Point,
        onComplete: (Bitmap) -> Unit
    ) {
        // With a URL, delivery and the placeholder are left to GlideHelper. Without one,
        // onComplete runs at once on the calling thread.
        avatarUrl?.let {
            glideHelper.getBitmap(
                url = it,
                size = size,
                onComplete = onComplete,
                placeholder = R.drawable.empty_avatar
            )
        } ?: onComplete(getAvatarFromResources(avatarId, size))
    }

    fun getAvatar(
        avatarUrl: String?,
        avatarId: Int?,
        imageView: ImageView
    ) {
        val placeholder = R.drawable.empty_avatar
        // A null URL loads the bundled avatar chosen from avatarId, using the same empty-avatar
        // placeholder.
        avatarUrl?.let {
            glideHelper.intoImageView(it, imageView, placeholder)
        } ?: glideHelper.intoImageViewFromResources(
            AvatarsMap.getAvatarResIdByAvatarId(avatarId), imageView, placeholder
        )
    }

    private fun getAvatarFromResources(
        avatarId: Int?,
        size: Point,
    ): Bitmap {
        val resId = AvatarsMap.getAvatarResIdByAvatarId(avatarId)
        val resBitmap: Bitmap = BitmapFactory.decodeResource(resources, resId)
        // Scales to exactly size.x by size.y with filtering and ignores aspect ratio, so a 200x100
        // drawable with Point(64, 64) becomes 64x64.
        return Bitmap.createScaledBitmap(resBitmap, size.x, size.y, true)
    }

}
