/*
 * Builds a multipart avatar upload from the image at the outer closure's uri: Glide decodes it to
 * a bitmap, which is compressed to JPEG in memory and wrapped as a form part.
 */
package com.dordalin.viewmodel

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AccountViewModelUpdateAvatarClosure1x1(
    private val outer: AccountViewModelUpdateAvatarClosure): suspend (CoroutineScope) -> MultipartBody.Part {
    override suspend fun invoke(scope: CoroutineScope): MultipartBody.Part {
        // submit().get() blocks the running thread until Glide has decoded the image.
        val imageBitmap = Glide.with(outer.viewModel.app.applicationContext)
            .asBitmap()
            .load(outer.uri)
            .submit()
            .get()

        val outputStream = ByteArrayOutputStream()

        // Quality 15 on the 0–100 scale keeps the upload small at a visible cost in detail.
        imageBitmap.compress(
            Bitmap.CompressFormat.JPEG,
            15,
            outputStream
        )

        val byteArray = outputStream
            .toByteArray()

        val requestFile = RequestBody
            .create(
                MediaType.parse("image/jpeg"),
                byteArray)
        // The part name and filename are the same for every upload.
        return MultipartBody.Part
            .createFormData(
                "avatar",
                "avatar.jpeg",
                requestFile
            )
    }
}
