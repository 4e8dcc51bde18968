/*
 * Holds message, status and a SocialURL. Each @SerializedName fixes the JSON key, so renaming a
 * property keeps its key.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class ItineraryResponseModel (
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("social")
    val social: SocialURL)
