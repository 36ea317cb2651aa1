/*
 * Packs finished log files from a directory into one zip, uploads it through S3Publisher and then
 * clears the directory. sendFiles sets the order: zipFile picks the files and builds the archive,
 * and only when an archive comes back do the upload and delete run, so an empty directory uploads
 * nothing and returns false. The active file name is excluded at each step, so the file still
 * being written is neither archived nor deleted.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.util.Log

import com.pelnorix.android.tracking.utils.Utils

import java.io.File
import java.io.FileNotFoundException
import java.io.FilenameFilter
import java.io.IOException
import java.util.Date

object S3PublishUtils {
    private const val Identity_pool: String = "YOUR_IDENTITY_POOL_ID"
    private const val Bucket_name: String = "example-log-bucket"
    private const val folderName = "Logs"
    private const val subfolderName1 = "Android"

    /**
     * If publish throws, delete is never reached, so the logs and the archive stay in place for a
     * later call. The zip is written inside fileDir, so a successful run deletes it along with the
     * logs.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun sendFiles(context: Context, fileDir: File, deviceId: String, activeFileName: String?) : Boolean {
        val zipFile = zipFile(context, fileDir, activeFileName)
        return if (zipFile != null) {
            S3Publisher.publish(context, zipFile, Identity_pool, Bucket_name, folderName, subfolderName1, deviceId)
            delete(fileDir, activeFileName)
            true
        } else
            false
    }

    /**
     * Recursively deletes f and everything under it, skipping entries named activeFileName at any
     * level. When the active file is kept, deleting its directory fails, and that failure is only
     * printed, like any other failed delete.
     */
    fun delete(f: File, activeFileName: String?) {
        if (f.isDirectory) {
            f.listFiles()?.toMutableList()?.filter { it.name != activeFileName }?.let {
                for (c in it) {
                    delete(c, activeFileName)
                }
            } ?: throw NullPointerException()
        }
        try {
            if (!f.delete())
                throw FileNotFoundException("Failed to delete file: $f")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no file qualifies, otherwise the zip written into the same directory.
     */
    @Throws(IOException::class)
    private fun zipFile(context: Context, file: File, activeFileName: String?): File? {
        // A file qualifies only if it isn't the active file, ends in .txt, and its name without
        // .txt parses with filenameLogFormatter. Anything else is skipped, including a zip left by
        // an earlier run.
        val filesList = file.listFiles(object: FilenameFilter {
            override fun accept(dir: File?, name: String?): Boolean {
                Log.d("TAG", "sendLogs filename = $name")
                if (dir != null && name != null && name != activeFileName) {
                    try {
                        DateUtils.filenameLogFormatter.parse(name.replace(".txt", ""))
                    } catch (e: Throwable) {
                        return false
                    }
                    return name.endsWith(".txt")
                }
                return false
            }
        })

        val deviceName = Utils.getDeviceName()
        val version = Utils.getAppVersion(context)
        val currentDateInMills = DateUtils.convertTimeToServerFormat(Date().time)
        val lastModifiedTime = {f: File -> DateUtils.filenameLogFormatter.parse(f.name.replace(".txt", "")).time}

        if (filesList == null || filesList.isEmpty()) {
            Log.d("TAG", "filesList is empty")
            return null
        } else {
            // The archive is named after the oldest log file it contains
            var lastModifiedTimeText: String = currentDateInMills
            // The loop keeps the smallest timestamp parsed from the names, so for files stamped
            // 10:00, 09:00 and 11:00 it ends on the 09:00 file. Modification times on disk are
            // never read.
            var lastModifiedTimeMax: Long = lastModifiedTime(filesList[0])
            var lastModifiedFile: File = filesList[0]
            for (x in 1..filesList.lastIndex) {
                val lastModifiedTimeTmp = lastModifiedTime(filesList[x])
                if (lastModifiedTimeMax > lastModifiedTimeTmp) {
                    lastModifiedTimeMax = lastModifiedTimeTmp
                    lastModifiedFile = filesList[x]
                }
            }
            lastModifiedFile.let {
                lastModifiedTimeText = DateUtils.convertTimeToServerFormat(lastModifiedTime(it))
            }

            // The name joins the oldest file's time in server format, the app version, a fixed
            // literal and the device name, separated by spaces.
            val archiveName = "$lastModifiedTimeText $version 2.2.230 $deviceName.zip"
            val nameInMillsFile = File(file.absolutePath, archiveName)
            ZipManager.zip(filesList, nameInMillsFile)
            return nameInMillsFile
        }
    }
}
