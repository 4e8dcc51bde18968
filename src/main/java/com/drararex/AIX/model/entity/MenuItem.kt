/*
 * Menu entry whose link and text are strings; the other four fields are typed Any and accept any
 * non-null value.
 */
package com.drararex.AIX.model.entity

data class MenuItem(
    val disableMenu: Any,
    val enableLoyaltyMenu: Any,
    val isPopUp: Any,
    val menuItemLink: String,
    val menuLinkOpenNewTab: Any,
    val menuText: String
)
