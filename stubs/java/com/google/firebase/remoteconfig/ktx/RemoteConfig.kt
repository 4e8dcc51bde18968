// Stand-in for firebase-config-ktx (Firebase Remote Config Kotlin extensions), which no package
// registry serves at a usable version: the Firebase.remoteConfig accessors and remoteConfigSettings { }.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

/** The remote config of [app]; one instance per Firebase app. */
fun Firebase.remoteConfig(app: FirebaseApp): FirebaseRemoteConfig =
    FirebaseRemoteConfig.getInstance(app)

/** The remote config of the default Firebase app. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = remoteConfig(Firebase.app)

/** Builds settings as the real remoteConfigSettings { } does. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
