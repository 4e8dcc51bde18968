package com.drararex.AIX.model.entity.retroClaim

import com.google.gson.annotations.SerializedName

/**
 * The ":type" key is not a legal Kotlin name, so SerializedName maps it onto type; renaming the
 * property leaves the mapping intact, but changing the annotation string stops the field from
 * being read.
 */
data class RetroClaimFooter(
    @SerializedName(":type")
    val type: String,
    val copyrightText: String,
    val footerMenus: List<RetroClaimFooterMenu>,
    val socials: List<RetroClaimSocial>
)
