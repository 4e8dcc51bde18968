/*
 * Holds feedback prompt data. Gson fills type from the key ":type", which is not a legal Kotlin
 * property name.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class NpsFeedback(
    @SerializedName(":type")
    val type: String,
    val message: String,
    val buttonLabel: String,
    val iconPath: String,
    val npsAppID: String,
    val npsLink: String,
)
