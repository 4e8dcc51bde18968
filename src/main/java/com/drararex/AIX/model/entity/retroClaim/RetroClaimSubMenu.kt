/*
 * Holds one submenu entry's image, link and text as strings.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimSubMenu(
    val subMenuImage: String,
    val subMenuLink: String,
    val subMenuText: String
)
