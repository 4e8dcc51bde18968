/*
 * Pairs a footer menu's text with its link; CheckInConfFooter keeps a list of these.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfFooterMenu(
    val menuLink: String,
    val menuText: String
)
