/*
 * Immutable record pairing an ssrKey with a count, note and operation string.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class KeyX(
    val count: Int,
    val note: String,
    val operation: String,
    val ssrKey: String
)
