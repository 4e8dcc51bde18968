/*
 * Holds a feedback message and a type that Gson reads from the JSON key ":type".
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

data class NpsFeedback(
    @SerializedName(":type")
    val type: String,
    val message: String
)
