/*
 * Pairs a phone number string with an integer type, compared by value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPhoneNumberXX(
    val number: String,
    val type: Int
)
