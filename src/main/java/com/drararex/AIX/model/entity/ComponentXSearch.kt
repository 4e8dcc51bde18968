/*
 * Has the same fields as ComponentX but is a separate type, so instances of the two never compare
 * equal.
 */
package com.drararex.AIX.model.entity

data class ComponentXSearch(
    val path: String,
    val title: String
)
