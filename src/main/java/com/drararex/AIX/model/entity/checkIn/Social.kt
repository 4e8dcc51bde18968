/*
 * Holds a social link paired with its logo, compared by value.
 */
package com.drararex.AIX.model.entity.checkIn

data class Social(
    val socialLink: String,
    val socialLogo: String
)
