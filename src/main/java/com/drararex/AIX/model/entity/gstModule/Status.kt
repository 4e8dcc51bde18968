/*
 * Holds a non-null message and status string, and data class equality compares both of them.
 */
package com.drararex.AIX.model.entity.gstModule

data class Status(
    val message: String,
    val status: String
)
