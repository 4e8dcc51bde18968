/*
 * Immutable pair of a social link and its logo, compared by value.
 */
package com.drararex.AIX.model.entity

data class Social(
    val socialLink: String,
    val socialLogo: String
)
