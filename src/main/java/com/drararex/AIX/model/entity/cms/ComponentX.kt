/*
 * Holds a path string paired with a title string.
 */
package com.drararex.AIX.model.entity.cms

data class ComponentX(
    val path: String,
    val title: String
)
