/*
 * Pairs a phone number string with an integer type code.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPhoneNumber(
    val number: String,
    val type: Int
)
