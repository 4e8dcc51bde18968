/*
 * Holds one right-section footer entry as a link text and URL pair.
 */
package com.drararex.AIX.model.entity

data class FooterRightSection(
    val footerRightSectionLinkText: String,
    val footerRightSectionLinkURL: String
)
