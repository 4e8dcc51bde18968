/*
 * Social media item; isCustomJsEnabled and socialMediaAlt are Any, so they accept any non-null
 * value.
 */
package com.drararex.AIX.model.entity

data class SocialMediaItem(
    val isCustomJsEnabled: Any,
    val socialMediaAlt: Any,
    val socialMediaIcon: String,
    val socialMediaLink: String,
    val socialMediaText: String
)
