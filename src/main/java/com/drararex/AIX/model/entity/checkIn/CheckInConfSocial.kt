/*
 * Pairs a social link with its logo, both kept as strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfSocial(
    val socialLink: String,
    val socialLogo: String
)
