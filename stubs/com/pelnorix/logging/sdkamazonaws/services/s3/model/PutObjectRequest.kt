// Stands in for the relocated AWS Android SDK's S3 PutObjectRequest
package com.pelnorix.logging.sdkamazonaws.services.s3.model

import java.io.File

class PutObjectRequest(val bucketName: String, val key: String, val file: File)
