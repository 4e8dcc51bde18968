/*
 * Pairs an icon value with its accompanying text, both as strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Icon(
    val icon: String,
    val iconText: String
)
