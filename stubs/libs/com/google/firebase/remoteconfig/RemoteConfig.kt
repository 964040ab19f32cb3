// Stand-in for Firebase Remote Config's Kotlin extension (com.google.firebase:firebase-config),
// which is not served.
@file:JvmName("RemoteConfigKt")

package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
