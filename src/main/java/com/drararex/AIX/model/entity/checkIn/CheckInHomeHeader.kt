/*
 * Header data where Gson fills type from the JSON key ":type"; supportMenuItems is List<Any>, so
 * its elements keep Gson's generic forms, such as maps, strings or numbers.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInHomeHeader(
    @SerializedName(":type")
    val type: String,
    val loginIcon: String,
    val logoAltText: String,
    val logoImagePath: String,
    val logoLink: String,
    val menuItems: List<CheckInHomeMenuItem>,
    val profileLinkUrl: String,
    val supportMenuItems: List<Any>
)
