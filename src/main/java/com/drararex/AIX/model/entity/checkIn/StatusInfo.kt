/*
 * Immutable pair of a message and a status, both non-null strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class StatusInfo(
    val message: String,
    val status: String
)
