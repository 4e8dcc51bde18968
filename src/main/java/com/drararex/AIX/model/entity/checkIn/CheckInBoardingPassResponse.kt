/*
 * Holds a message, a status string and a SocialURL, each read by Gson from the JSON key of the
 * same name.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInBoardingPassResponse(

    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("social")
    val social: SocialURL
)
