/*
 * One banner's texts, image paths and links; description and image path are required, the rest
 * nullable, and the native app link is typed Any.
 */
package com.drararex.AIX.model.entity

data class BannerX(
        val appBackgroundImg: String?,
        val bannerDescriptionText: String,
        val bannerHeadingText: String?,
        val bannerImagePath: String,
        val bannerLink: String?,
        val disableForLoyalty: String?,
        val enableForLoyalty: String?,
        val mobBannerLink: String?,
        val mobileBackgroundImg: String?,
        val nativeAppBannerLink: Any?,
        val redirectToApp: Boolean?
)
