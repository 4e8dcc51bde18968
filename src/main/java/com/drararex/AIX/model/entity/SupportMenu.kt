/*
 * Holds heading, icon and link strings plus a nested list of SupportSubMenu entries.
 */
package com.drararex.AIX.model.entity

data class SupportMenu(
    val supportMenuHeading: String,
    val supportMenuIcon: String,
    val supportMenuLink: String,
    val supportSubMenu: List<SupportSubMenu>
)
