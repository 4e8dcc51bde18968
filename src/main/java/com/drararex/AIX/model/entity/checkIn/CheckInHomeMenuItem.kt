/*
 * Describes one menu entry: its link, label and an untyped pop-up flag.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeMenuItem(
    val isPopUp: Any,
    val menuItemLink: String,
    val menuText: String
)
