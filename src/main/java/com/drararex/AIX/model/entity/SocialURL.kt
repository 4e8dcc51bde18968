/*
 * Holds one URL string, read by Gson from the JSON key url.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class SocialURL(
    @SerializedName("url")
    val url: String
)
