package com.drararex.AIX.model.entity.cms

import com.google.gson.annotations.SerializedName

/**
 * The ":type" key is mapped explicitly because a colon is not allowed in a Kotlin property name.
 */
data class Footer(
    @SerializedName(":type")
    val type: String,
    val copyrightText: String,
    val footerMenus: List<FooterMenu>,
    val socials: List<Social>
)
