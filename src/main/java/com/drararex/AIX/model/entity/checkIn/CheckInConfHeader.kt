/*
 * Holds header data: logo, login icon, profile link and two menu lists.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInConfHeader(
    @SerializedName(":type")
    val type: String,
    val loginIcon: String,
    val logoAltText: String,
    val logoImagePath: String,
    val logoLink: String,
    val menuItems: List<CheckInConfMenuItem>,
    val profileLinkUrl: String,
    val supportMenuItems: List<Any>
)
