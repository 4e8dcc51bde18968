/*
 * Holds a submenu entry's image, link and text as non-null strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SubMenu(
    val subMenuImage: String,
    val subMenuLink: String,
    val subMenuText: String
)
