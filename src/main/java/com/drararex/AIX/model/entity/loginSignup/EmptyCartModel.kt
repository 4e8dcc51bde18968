/*
 * Immutable description, image, heading and search-button text and link for an empty cart; all
 * five are required non-null strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmptyCartModel(
    val description: String,
    val emptyCartImage: String,
    val headingText: String,
    val searchButtonLink: String,
    val searchButtonText: String
)
