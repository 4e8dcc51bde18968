/*
 * Pairs a phone number string with an integer type code; equality compares both.
 */
package com.drararex.AIX.model.entity.checkIn

data class PhoneNumberC(
    val number: String,
    val type: Int
)
