/*
 * Pairs a footer heading string with its list of FooterLink entries.
 */
package com.drararex.AIX.model.entity

data class FooterFlightHeader(
    val footerHeader: String,
    val footerLinks: List<FooterLink>
)
