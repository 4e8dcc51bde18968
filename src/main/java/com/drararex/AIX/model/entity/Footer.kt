package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson creates the object without running one, so a key missing
 * from the JSON leaves its non-null property null.
 */
data class Footer(
    val appStoreHeader: String,
    val appStoreLogo: List<AppStoreLogo>,
    val copyRightText: String,
    val footerFlightHeaders: List<FooterFlightHeader>,
    val footerHeaders: List<FooterHeader>,
    val footerRightSections: List<FooterRightSection>,
    val socialLogoHeader: String,
    val socialLogos: List<SocialLogo>,
    val socialMediaHeader: String,
    val socialMediaItems: List<SocialMediaItem>,
    val subscriptionButtonLabel: String,
    val subscriptionEmailPlaceHolder: String,
    val subscriptionHeader: String,
    @SerializedName(":type")
    val type: String
)
