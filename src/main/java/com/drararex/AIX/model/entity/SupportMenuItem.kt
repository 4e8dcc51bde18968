/*
 * Holds one support menu entry; its fields typed Any need a type check before use.
 */
package com.drararex.AIX.model.entity

data class SupportMenuItem(
    val disableSupportMenu: Any,
    val enableLoyaltySupportMenu: Any,
    val subMenu: List<Any>,
    val supportMenuImage: Any,
    val supportMenuLink: String,
    val supportMenuText: String
)
