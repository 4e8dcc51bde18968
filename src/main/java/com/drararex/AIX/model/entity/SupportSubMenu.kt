/*
 * Holds one submenu entry's name, icon, redirect link and an untyped flag.
 */
package com.drararex.AIX.model.entity

data class SupportSubMenu(
    val isCustomJsEnabled: Any,
    val supportRedirectionLink: String,
    val supportSubMenuIcon: String,
    val supportSubMenuName: String
)
