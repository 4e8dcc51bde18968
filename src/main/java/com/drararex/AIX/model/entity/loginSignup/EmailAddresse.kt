/*
 * Holds one email address, its type label and whether it is the default.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmailAddresse(
    val default: Boolean,
    val email: String,
    val type: String
)
