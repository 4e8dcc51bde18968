/*
 * Holds a menu item's link and text along with its popup flag.
 */
package com.drararex.AIX.model.entity.cms

data class MenuItem(
    val isPopUp: Any,
    val menuItemLink: String,
    val menuText: String
)
