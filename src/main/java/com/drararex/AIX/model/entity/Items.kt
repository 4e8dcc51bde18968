/*
 * Wraps a single Root value under a property named root.
 */
package com.drararex.AIX.model.entity

data class Items(
    val root: Root
)
