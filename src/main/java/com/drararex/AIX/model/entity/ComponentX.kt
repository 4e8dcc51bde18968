/*
 * Holds a path and a title together as an immutable value with generated equality.
 */
package com.drararex.AIX.model.entity

data class ComponentX(
    val path: String,
    val title: String
)
