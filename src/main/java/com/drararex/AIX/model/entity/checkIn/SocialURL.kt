/*
 * Wraps a single url, which Gson maps to the JSON key "url".
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class SocialURL(

    @SerializedName("url")
    val url: String,

    )
