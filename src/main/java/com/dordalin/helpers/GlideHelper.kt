/*
 * Loads images through Glide with full disk caching, circle-cropped by default and optionally
 * resized to a Point's x and y. Bitmaps are delivered in one of two ways: by suspending until
 * Glide's target callback fires, or through a completion callback. The image-view methods hand the
 * request straight to an ImageView. The application context backs the bitmap loads, while
 * image-view loads use the view's own context.
 */
package com.dordalin.helpers

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlideHelper(private val application: Application) {

    /**
     * Runs on Dispatchers.IO and suspends until the custom target gets a callback: a ready bitmap
     * resumes the caller, and a failed load throws IllegalStateException naming the url. With size
     * Point(96, 96), the bitmap is requested at 96 by 96.
     */
    suspend fun getBitmap(url: String?, size: Point? = null, circleCrop: Boolean = true): Bitmap {
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                Glide.with(application)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply {
                        if (circleCrop) {
                            circleCrop()
                        }
                    }
                    .apply {
                        size?.let {
                            override(size.x, size.y)
                        }
                    }
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            continuation.resume(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            continuation.resumeWithException(IllegalStateException("Failed to load bitmap: $url"))
                        }

                        // No cleanup is done when Glide clears the target.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }
    }

    /**
     * Callback variant: onComplete runs only from onResourceReady, so a failed load never calls
     * it; the optional placeholder is set on the request.
     */
    fun getBitmap(
        url: String,
        size: Point? = null,
        circleCrop: Boolean = true,
        @DrawableRes placeholder: Int? = null,
        onComplete: (Bitmap) -> Unit
    ) {
        Glide.with(application)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply { if (circleCrop) circleCrop() }
            .apply { size?.let { override(size.x, size.y) } }
            .apply { placeholder?.let { placeholder(it) } }
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onComplete.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun intoImageView(
        url: String,
        imageView: ImageView,
        @DrawableRes placeholder: Int? = null,
        size: Point? = null,
        circleCrop: Boolean = true
    ): ViewTarget<ImageView, Drawable> {
        // Returns Glide's view target so the caller can hold or clear it; the size is applied
        // through a fresh RequestOptions override.
        return Glide.with(imageView.context).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply { size?.let { apply(RequestOptions().override(size.x, size.y)) } }
            .apply { if (circleCrop) circleCrop() }
            .apply { placeholder?.let { placeholder(placeholder) } }.into(imageView)
    }

    fun intoImageViewFromResources(
        @DrawableRes resId: Int,
        imageView: ImageView,
        @DrawableRes placeholder: Int? = null
    ) {
        // Unlike the url loaders, this sets no disk cache strategy, circle crop or size, only the
        // optional placeholder.
        Glide.with(imageView.context).load(resId)
            .apply { placeholder?.let { placeholder(placeholder) } }.into(imageView)

    }
}
