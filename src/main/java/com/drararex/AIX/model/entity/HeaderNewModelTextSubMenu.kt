/*
 * Innermost menu level: a label and its link, both non-null strings.
 */
package com.drararex.AIX.model.entity

data class HeaderNewModelTextSubMenu(
    val thirdlabelMenu: String,
    val thirdlabelMenuLink: String
)
