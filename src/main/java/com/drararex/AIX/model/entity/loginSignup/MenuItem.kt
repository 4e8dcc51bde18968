/*
 * Describes one menu entry with String text and link, and Any-typed flags.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MenuItem(
    val disableMenu: Any,
    val enableLoyaltyMenu: Any,
    val isPopUp: Any,
    val menuItemLink: String,
    val menuLinkOpenNewTab: Any,
    val menuText: String
)
