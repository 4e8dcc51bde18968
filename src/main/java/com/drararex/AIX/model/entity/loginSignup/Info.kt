/*
 * Holds only a date of birth, kept as an unparsed string.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Info(
    val dateOfBirth: String
)
