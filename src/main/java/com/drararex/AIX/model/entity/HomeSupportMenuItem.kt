/*
 * Holds one support menu entry; its Any-typed fields need a cast before any type-specific use.
 */
package com.drararex.AIX.model.entity

data class HomeSupportMenuItem(
    val disableSupportMenu: Any,
    val enableLoyaltySupportMenu: Any,
    val subMenu: List<Any>,
    val supportMenuImage: Any,
    val supportMenuLink: String,
    val supportMenuText: String
)
