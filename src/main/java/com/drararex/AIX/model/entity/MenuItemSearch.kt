/*
 * Holds one menu entry's text and link; its flag fields are untyped Any.
 */
package com.drararex.AIX.model.entity

data class MenuItemSearch(
    val disableMenu: Any,
    val enableLoyaltyMenu: Any,
    val isPopUp: Any,
    val menuItemLink: String,
    val menuLinkOpenNewTab: Any,
    val menuText: String

)
