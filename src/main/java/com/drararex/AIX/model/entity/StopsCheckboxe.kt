/*
 * A key and label pair, both strings with no defaults.
 */
package com.drararex.AIX.model.entity

data class StopsCheckboxe(
    val key: String,
    val label: String
)
