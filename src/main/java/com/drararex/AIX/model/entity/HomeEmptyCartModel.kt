/*
 * Holds the heading, description, image, and search button text and link for an empty cart.
 */
package com.drararex.AIX.model.entity

data class HomeEmptyCartModel(
    val description: String,
    val emptyCartImage: String,
    val headingText: String,
    val searchButtonLink: String,
    val searchButtonText: String
)
