/*
 * Has the same two fields as Component but is a separate, non-interchangeable type.
 */
package com.drararex.AIX.model.entity.addons

data class ComponentX(
    val path: String,
    val title: String
)
