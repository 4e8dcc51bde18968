/*
 * Describes one menu entry, with the isPopUp and menuLinkOpenNewTab flags left untyped as Any.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimMenuItem(
    val isPopUp: Any,
    val menuItemLink: String,
    val menuLinkOpenNewTab: Any,
    val menuText: String
)
