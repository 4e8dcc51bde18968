/*
 * Value type holding five non-null strings; equality compares all five.
 */
package com.drararex.AIX.model.entity.addons

data class EmptyCartModel(
    val description: String,
    val emptyCartImage: String,
    val headingText: String,
    val searchButtonLink: String,
    val searchButtonText: String
)
