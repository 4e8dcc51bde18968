package com.drararex.AIX.model.entity.loginSignup

/**
 * Nothing here limits how many numbers in a list have default set to true.
 */
data class PhoneNumber(
    val default: Boolean,
    val isdCode: String,
    val number: String,
    val type: String
)
