/*
 * Pairs a phone number string with an integer type code.
 */
package com.drararex.AIX.model.entity.splitBooking

data class PhoneNumber(
    val number: String,
    val type: Int
)
