/*
 * Pairs a checkbox key with its label.
 */
package com.drararex.AIX.model.entity

/**
 * Equality and hashing compare both key and label.
 */
data class DepartureCheckboxe(
    val key: String,
    val label: String

)
