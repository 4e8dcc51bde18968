/*
 * Holds header content: logo details, login icon, profile link and two menu lists.
 */
package com.drararex.AIX.model.entity.cms

import com.google.gson.annotations.SerializedName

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
