/*
 * Builds paths under the app's internal files directory and creates directories and files there.
 * getStoragePath returns the base path with a trailing separator, so folder names can be appended
 * directly. createFile calls checkAndCreateDir first, so the parent folder exists before anything
 * is written.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context

import java.io.File
import java.io.IOException
import java.util.UUID

object FileUtils {

    private val appFolderName = "TrackingApp"
    private var tracksFolderName = "CompressedTracks"
    private val logsFolderName = "Logs"

    fun getTracksDir(context: Context): String {
        return getStoragePath(context) + tracksFolderName
    }

    /**
     * Returns the File whether it already existed or was just created. It throws IOException only
     * if the path is missing and mkdirs fails.
     */
    fun checkAndCreateDir(dir: String): File {
        val contents = File(dir)
        if (!contents.exists() && !contents.mkdirs()) {
            throw IOException("Can't create dir, $dir")
        }
        return contents
    }

    /**
     * The default file name is a random UUID. writeText replaces any existing content of a file
     * with the same name.
     */
    fun createFile(
        fileDir: String, fileName: String? = UUID.randomUUID().toString(),
        text: String = ""
    ): File {
        val parent = checkAndCreateDir(fileDir)
        val file = File(parent, fileName)

        file.writeText(text)

        return file
    }

    /**
     * Returns null for a null context or a null filesDir. Otherwise it returns the absolute path
     * followed by a separator.
     */
    fun getStoragePath(context: Context?): String? {
        if (context == null) return null

        return context.filesDir?.let { filesDir ->
            filesDir.absolutePath + File.separator
        }
    }
}
