/*
 * Pairs a path string with a title string, both non-null and required.
 */
package com.drararex.AIX.model.entity.cms

data class Component(
    val path: String,
    val title: String
)
