package com.pelnorix.v2.sdk.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipManager {

    fun zip(files: Array<File>, zipFile: File) = zip(files.toList(), zipFile)

    fun zip(files: List<File>, zipFile: File) {
        ZipOutputStream(zipFile.outputStream().buffered()).use { out ->
            files.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
