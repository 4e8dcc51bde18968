/*
 * Immutable holder of five empty-cart strings: heading, description, image, and search button text
 * and link.
 */
package com.drararex.AIX.model.entity

data class EmptyCartModel(
    val description: String,
    val emptyCartImage: String,
    val headingText: String,
    val searchButtonLink: String,
    val searchButtonText: String
)
