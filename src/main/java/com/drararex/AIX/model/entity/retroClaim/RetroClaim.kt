/*
 * Holds retro-claim page content that Gson reads from JSON: text, links, popup fields, support
 * menu items and error messages, as immutable properties.
 */
package com.drararex.AIX.model.entity.retroClaim

import com.google.gson.annotations.SerializedName

data class RetroClaim(
    @SerializedName(":type")
    val type: String,
    val bannerLink: String,
    val buttonLink: String,
    val buttonTxt: String,
    val description: String,
    val faqSubtitle: String,
    val faqTitle: String,
    val formDescription: String,
    val heading: String,
    val phoneLabel: String,
    val pnrInfo: String,
    val pnrLabel: String,
    val popUpTitle: String,
    val popupBtnText: String,
    val popupDesc: String,
    val popupIcon: String,
    val supportMenuItems: List<RetroClaimSupportMenuItemX>,
    val terms: String,
    val retroErrorMessage: List<RetroErrorMessage>,
    val retroDefaultImg: String,
    val retroDefaultMessage: String
)
