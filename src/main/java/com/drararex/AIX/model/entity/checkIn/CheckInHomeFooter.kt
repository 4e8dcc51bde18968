package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key ":type" onto type, since a colon cannot appear in a Kotlin name; renaming
 * the field keeps the mapping.
 */
data class CheckInHomeFooter(
    @SerializedName(":type")
    val type: String,
    val copyrightText: String,
    val footerMenus: List<CheckInHomeFooterMenu>,
    val socials: List<CheckInHomeSocial>
)
