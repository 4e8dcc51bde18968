/*
 * Pairs a phone number string with an Int type, and equality compares both fields.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPhoneNumber(
    val number: String,
    val type: Int
)
