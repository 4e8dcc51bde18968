/*
 * Wraps one non-null string in a data class with value-based equality.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccountEmergencyContact(
    val editButton: String
)
