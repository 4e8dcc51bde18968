// Stand-in for firebase-config (Firebase Remote Config), which no package registry serves at a
// usable version. There is no remote: a fetch completes with nothing new, and values come from the
// defaults set with setDefaultsAsync (else "" and 0, as the real library answers for unknown keys).
// Only the members the app calls, plus setDefaultsAsync to set those defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig internal constructor() {
    private val defaults = HashMap<String, Any>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    /** No remote values exist, so nothing new is activated: completes successfully with false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = synchronized(defaults) { defaults[key]?.toString() ?: "" }

    fun getLong(key: String): Long = synchronized(defaults) {
        when (val value = defaults[key]) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: 0L
            else -> 0L
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseRemoteConfig() } }
    }
}
