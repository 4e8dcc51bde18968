/*
 * Holds one support menu entry: text, link, image, two untyped flags and nested submenus.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SupportMenuItem(
    val disableSupportMenu: Any,
    val enableLoyaltySupportMenu: Any,
    val subMenu: List<SubMenu>,
    val supportMenuImage: Any,
    val supportMenuLink: String,
    val supportMenuText: String
)
