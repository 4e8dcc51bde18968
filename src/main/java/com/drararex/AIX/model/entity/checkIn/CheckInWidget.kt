/*
 * Gson maps check-in content onto these plain text fields; a missing JSON key can leave one of
 * these non-null Strings null.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInWidget(
    @SerializedName(":type")
    val type: String,
    val bannerLink: String,
    val buttonTxt: String,
    val checkinImage: String,
    val checkinImageApp: String,
    val checkInGuidelinesTitle: String,
    val checkInGuidelinesDesc: String,
    val heading: String,
    val instructions: String,
    val loginLink: String,
    val loginMsg: String,
    val loginTxt: String,
    val notes: String,
    val personalInfo: String,
    val pnrTitle: String,
    val searchDescription: String
)
