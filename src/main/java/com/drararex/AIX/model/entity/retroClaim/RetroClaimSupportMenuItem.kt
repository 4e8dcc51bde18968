/*
 * Holds one support menu entry's text, link, image and nested submenu entries.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimSupportMenuItem(
    val subMenu: List<RetroClaimSubMenu>,
    val supportMenuImage: Any,
    val supportMenuLink: String,
    val supportMenuText: String
)
