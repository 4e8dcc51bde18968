package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

/**
 * SerializedName is needed because ":type" cannot be a Kotlin property name.
 */
data class CheckInConfFooter(
    @SerializedName(":type")
    val type: String,
    val copyrightText: String,
    val footerMenus: List<CheckInConfFooterMenu>,
    val socials: List<CheckInConfSocial>
)
