/*
 * Immutable page header data: logo, login icon, profile link and two menu lists.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

/**
 * Gson fills type from the JSON key ":type", which Kotlin cannot use as a property name.
 */
data class Header(
    @SerializedName(":type")
    val type: String,
    val loginIcon: String,
    val logoAltText: String,
    val logoImagePath: String,
    val logoLink: String,
    val menuItems: List<MenuItem>,
    val profileLinkUrl: String,
    val supportMenuItems: List<Any>
)
