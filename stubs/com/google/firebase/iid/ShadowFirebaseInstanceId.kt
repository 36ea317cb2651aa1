// Stand-in for Firebase's instance-id servers: a Robolectric shadow of FirebaseInstanceId.getInstanceId that hands out the token a test sets.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException

@Implements(FirebaseInstanceId::class)
class ShadowFirebaseInstanceId {
    @Implementation
    fun getInstanceId(): Task<InstanceIdResult> = token?.let {
        Tasks.forResult(object : InstanceIdResult {
            override fun getId() = it.hashCode().toString(16)
            override fun getToken() = it
        })
    } ?: Tasks.forException(IOException("No instance-id server: no token set"))

    companion object {
        /** The token that Firebase's servers would give this install; null until a test sets one. */
        @JvmStatic
        var token: String? = null
    }
}
