/*
 * Immutable value pairing a phone number string with its type string.
 */
package com.drararex.AIX.model.entity.payments

data class PhoneNumber(
    val number: String,
    val type: String
)
