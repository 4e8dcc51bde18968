/*
 * Same icon-and-text string pair as Benefit, under different field names.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Benefits(
    val benefitsIcon: String,
    val benefitsText: String
)
