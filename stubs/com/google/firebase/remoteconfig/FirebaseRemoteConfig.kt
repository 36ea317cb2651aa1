// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): fetch, activate and read values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 12 * 60 * 60L
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }
        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}

/**
 * The "remote" here is the JVM's system properties named `firebase.remoteconfig.<key>`, which a run or a test sets.
 * [fetchAndActivate] copies them into the active values; getters answer the active value or the Firebase default.
 */
class FirebaseRemoteConfig private constructor() {
    private val active = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = System.getProperties().stringPropertyNames()
            .filter { it.startsWith(PREFIX) }
            .associate { it.removePrefix(PREFIX) to System.getProperty(it) }
        val changed = fetched != active
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    @Synchronized
    fun getLong(key: String): Long = active[key]?.trim()?.toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    companion object {
        const val DEFAULT_VALUE_FOR_LONG = 0L
        private const val PREFIX = "firebase.remoteconfig."
        private val single by lazy { FirebaseRemoteConfig() }

        @JvmStatic fun getInstance() = single
    }
}
