/*
 * Wraps a single Root value, which Gson reads from the key "root".
 */
package com.drararex.AIX.model.entity.cms

data class Items(
    val root: Root
)
