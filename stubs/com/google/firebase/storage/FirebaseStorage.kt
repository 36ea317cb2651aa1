// Stand-in for Firebase Storage (com.google.firebase:firebase-storage): uploads go to a local folder.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.InputStream

/** The bucket is the folder named by the system property `firebase.storage.dir` (default: `<tmp>/firebase-storage`). */
class FirebaseStorage private constructor() {
    val root: File
        get() = File(System.getProperty("firebase.storage.dir") ?: File(System.getProperty("java.io.tmpdir"), "firebase-storage").path)

    fun getReference(path: String) = StorageReference(this, path.trim('/'))

    companion object {
        private val single by lazy { FirebaseStorage() }
        @JvmStatic fun getInstance() = single
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    /** Copies the stream into the bucket under [path]; the task answers the number of bytes stored. */
    fun putStream(stream: InputStream): Task<Long> = try {
        val file = File(storage.root, path)
        file.parentFile?.mkdirs()
        val bytes = stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        Tasks.forResult(bytes)
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
