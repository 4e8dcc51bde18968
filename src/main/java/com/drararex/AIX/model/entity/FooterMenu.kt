/*
 * Holds one footer menu entry's link and text; openInNewTab accepts any non-null value.
 */
package com.drararex.AIX.model.entity

data class FooterMenu(
    val menuLink: String,
    val menuText: String,
    val openInNewTab: Any
)
