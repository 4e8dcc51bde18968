/*
 * Carries an email address, phone and status as three required strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroAddresse(
    val emailAddress: String,
    val phone: String,
    val status: String
)
