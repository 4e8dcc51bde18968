/*
 * One footer link, with its target, display text and a new-tab flag.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimFooterMenu(
    val menuLink: String,
    val menuText: String,
    val openInNewTab: Any
)
