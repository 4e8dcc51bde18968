/*
 * Pairs a key string with a label string, and equality compares both.
 */
package com.drararex.AIX.model.entity

data class ArrivalCheckboxe(
    val key: String,
    val label: String
)
