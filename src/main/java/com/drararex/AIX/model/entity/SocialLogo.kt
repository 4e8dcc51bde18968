/*
 * Social logo entry; openInNewTab and socialLogoAlt are Any, so they accept any non-null value.
 */
package com.drararex.AIX.model.entity

data class SocialLogo(
    val openInNewTab: Any,
    val socialLogoAlt: Any,
    val socialLogoImage: String,
    val socialLogoLink: String,
    val socialMediaName: String
)
