// Stands in for the relocated AWS Android SDK's AmazonS3Client: putObject stores the file under a local folder, system property "pelnorix.s3.dir"
package com.pelnorix.logging.sdkamazonaws.services.s3

import com.pelnorix.logging.sdkamazonaws.auth.CognitoCachingCredentialsProvider
import com.pelnorix.logging.sdkamazonaws.regions.Region
import com.pelnorix.logging.sdkamazonaws.services.s3.model.PutObjectRequest
import java.io.File

class AmazonS3Client(val credentialsProvider: CognitoCachingCredentialsProvider, val region: Region) {

    /** Stores the file as <dir>/<bucket path>/<key>; the bucket path may hold folders ("bucket/Logs/Android/id"). */
    fun putObject(request: PutObjectRequest): File {
        val root = System.getProperty(DIR_PROPERTY) ?: File(System.getProperty("java.io.tmpdir"), "s3").path
        val target = File(File(root, request.bucketName), request.key)
        return request.file.copyTo(target, overwrite = true)
    }

    companion object {
        const val DIR_PROPERTY = "pelnorix.s3.dir"
    }
}
