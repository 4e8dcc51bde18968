/*
 * Holds a person's name parts and title as four required non-null strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ProfileName(
    val first: String,
    val middle: String,
    val last: String,
    val title: String
)
