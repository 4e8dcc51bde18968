/*
 * Holds a person's name parts as strings, while middleName and dateUpdated are typed non-null Any.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyalNameDetails(
    val dateUpdated: Any,
    val firstName: String,
    val lastName: String,
    val middleName: Any,
    val salutation: String
)
