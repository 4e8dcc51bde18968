/*
 * One text menu entry: a label, its link, nested submenu items, and view-all button fields typed
 * Any.
 */
package com.drararex.AIX.model.entity

data class HeaderNewModelTextMenu(
    val headerNewModelTextSubMenu: List<HeaderNewModelTextSubMenu>,
    val secondlabelmenu: String,
    val secondlabelmenuLink: String,
    val viewAllButtonLink: Any,
    val viewAllButtonText: Any
)
