/*
 * Plain data holder pairing an ssrKey with a count, an operation string and a note.
 */
package com.drararex.AIX.model.entity.addons

data class KeyX(
    val count: Int,
    val note: String,
    val operation: String,
    val ssrKey: String
)
