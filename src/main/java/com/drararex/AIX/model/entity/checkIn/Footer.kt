package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class Footer(
    @SerializedName(":type")
    val type: String,
    val copyrightText: String,
    val footerMenus: List<FooterMenu>,
    val socials: List<Social>
)
