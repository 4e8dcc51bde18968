/*
 * Pairs a medium with a value; equality compares both fields.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class Address(
    val medium: String,
    val value: String
)
