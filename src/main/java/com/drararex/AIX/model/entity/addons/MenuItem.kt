/*
 * Holds one menu entry: its text, its link and flags typed as Any.
 */
package com.drararex.AIX.model.entity.addons

data class MenuItem(
    val disableMenu: Any,
    val enableLoyaltyMenu: Any,
    val isPopUp: Any,
    val menuItemLink: String,
    val menuLinkOpenNewTab: Any,
    val menuText: String
)
