/*
 * Pairs a social link string with its logo string.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeSocial(
    val socialLink: String,
    val socialLogo: String
)
