/*
 * Immutable support menu entry whose link and text are strings, while its flags, image and submenu
 * entries are typed as Any.
 */
package com.drararex.AIX.model.entity.addons

data class SupportMenuItem(
    val disableSupportMenu: Any,
    val enableLoyaltySupportMenu: Any,
    val subMenu: List<Any>,
    val supportMenuImage: Any,
    val supportMenuLink: String,
    val supportMenuText: String
)
