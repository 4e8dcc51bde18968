/*
 * Pairs a status string with a message, and both are non-null.
 */
package com.drararex.AIX.model.entity.manage

data class Status(
    val message: String,
    val status: String
)
