/*
 * Holds one footer link's text and URL; openInNewTab accepts any non-null value.
 */
package com.drararex.AIX.model.entity

data class FooterLink(
    val footerLinkText: String,
    val footerLinkUrl: String,
    val openInNewTab: Any
)
