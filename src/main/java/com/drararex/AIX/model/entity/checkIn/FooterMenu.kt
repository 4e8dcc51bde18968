/*
 * Pairs one footer menu link with its display text, as listed in Footer.footerMenus.
 */
package com.drararex.AIX.model.entity.checkIn

data class FooterMenu(
    val menuLink: String,
    val menuText: String
)
