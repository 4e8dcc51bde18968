/*
 * Pairs a menu link string with its menu text.
 */
package com.drararex.AIX.model.entity.cms

data class FooterMenu(
    val menuLink: String,
    val menuText: String
)
