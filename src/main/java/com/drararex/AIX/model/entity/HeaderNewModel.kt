/*
 * Immutable value holding a label, its link, and separate lists of image-menu and text-menu
 * entries.
 */
package com.drararex.AIX.model.entity

data class HeaderNewModel(
    val firstlabel: String,
    val firstlabellink: String,
    val headerNewModelImageMenu: List<HeaderNewModelImageMenu>,
    val headerNewModelTextMenu: List<HeaderNewModelTextMenu>
)
