/*
 * Holds a feedback message and its type, which Gson maps from the ":type" key.
 */
package com.drararex.AIX.model.entity.addons

import com.google.gson.annotations.SerializedName

data class NpsFeedback(
    @SerializedName(":type")
    val type: String,
    val message: String
)
