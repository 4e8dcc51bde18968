/*
 * Describes one menu entry: its link, text and an isPopUp value.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfMenuItem(
    val isPopUp: Any,
    val menuItemLink: String,
    val menuText: String
)
