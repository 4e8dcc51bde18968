/*
 * Immutable pair of link strings for check-in home and confirmation navigation.
 */
package com.drararex.AIX.model.entity.checkIn

data class NavigatingLinkModel(
    val checkInHomeLink: String,
    val confirmationLink: String
)
