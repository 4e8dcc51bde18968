/*
 * Wraps a single Root value so it can be nested, compared and copied as data.
 */
package com.drararex.AIX.model.entity.addons

data class Items(
    val root: Root
)
