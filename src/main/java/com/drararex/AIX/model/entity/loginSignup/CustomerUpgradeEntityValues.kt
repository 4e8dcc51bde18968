/*
 * Data class of three string values, kept as text and never parsed.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CustomerUpgradeEntityValues(
    val current_value: String,
    val gap_to_upgrade: String,
    val value_valid_upto: String
)
