/*
 * Immutable pair of a Boolean isValid flag and a message string.
 */
package com.drararex.AIX.model.entity

data class EmailValidateResponse(
    val isValid: Boolean,
    val message: String
)
