/*
 * Uploads one file to S3 using credentials from a Cognito identity pool in region US_EAST_2. Each
 * call builds a new credentials provider and client, and putObject blocks the calling thread until
 * the upload ends.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context

import com.pelnorix.logging.sdkamazonaws.auth.CognitoCachingCredentialsProvider
import com.pelnorix.logging.sdkamazonaws.regions.Region
import com.pelnorix.logging.sdkamazonaws.regions.Regions
import com.pelnorix.logging.sdkamazonaws.services.s3.AmazonS3Client
import com.pelnorix.logging.sdkamazonaws.services.s3.model.PutObjectRequest

import java.io.File

object S3Publisher {

    fun publish(context: Context, file: File, identityPool: String, bucketName : String
                , folderName: String, subfolderName1: String, subfolderName2: String) {
        // Initialize the Amazon Cognito credentials provider
        val credentialsProvider = CognitoCachingCredentialsProvider(
                context,
                identityPool, // Identity Pool ID
                Regions.US_EAST_2 // Region
        )

        val s3 = AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_EAST_2))

        // The slash-joined path goes in as the bucket name, so the object lands under
        // bucket/folder/subfolder1/subfolder2 and is keyed by the file's own name.
        val por: PutObjectRequest = PutObjectRequest(bucketName + "/" + folderName + "/" + subfolderName1 + "/" + subfolderName2, file.name, file)

        s3.putObject(por)
    }
}
