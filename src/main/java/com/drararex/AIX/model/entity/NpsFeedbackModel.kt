/*
 * Holds an NPS feedback button's label, icon path, app ID and link.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills type from the JSON key ":type".
 */
data class NpsFeedbackModel(
    @SerializedName(":type")
    val type: String,
    val buttonLabel: String,
    val iconPath: String,
    val npsAppID: String,
    val npsLink: String
)
