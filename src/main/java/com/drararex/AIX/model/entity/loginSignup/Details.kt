/*
 * Data class pairing date of birth and gender, both kept as plain strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Details(
    val dateOfBirth: String,
    val gender: String
)
