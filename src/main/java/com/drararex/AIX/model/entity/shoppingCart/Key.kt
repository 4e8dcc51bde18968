/*
 * Pairs an ssrKey string with a count and a note.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Key(
    val count: Int,
    val note: String,
    val ssrKey: String
)
