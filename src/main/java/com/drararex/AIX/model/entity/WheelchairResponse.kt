/*
 * Pairs a message with a status, both plain non-null strings.
 */
package com.drararex.AIX.model.entity

data class WheelchairResponse(
    val message: String,
    val status: String
)
