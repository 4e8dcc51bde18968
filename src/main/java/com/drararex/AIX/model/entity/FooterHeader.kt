/*
 * Pairs a footer heading string with its FooterLink list, shaped like FooterFlightHeader.
 */
package com.drararex.AIX.model.entity

data class FooterHeader(
    val footerHeader: String,
    val footerLinks: List<FooterLink>
)
