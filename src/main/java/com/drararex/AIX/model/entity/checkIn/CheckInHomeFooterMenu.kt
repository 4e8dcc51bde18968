/*
 * Pairs a menu link string with its menu text string.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeFooterMenu(
    val menuLink: String,
    val menuText: String
)
