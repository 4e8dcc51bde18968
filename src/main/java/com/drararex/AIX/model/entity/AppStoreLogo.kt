/*
 * Holds two strings and two fields typed Any, which accept any non-null value.
 */
package com.drararex.AIX.model.entity

data class AppStoreLogo(
    val appStoreImage: String,
    val appStoreImageAlt: Any,
    val appStoreLogoLink: String,
    val openInNewTab: Any
)
