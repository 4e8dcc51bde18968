/*
 * Immutable phone number paired with its ISD code, both required strings.
 */
package com.drararex.AIX.model.entity

data class PrimaryMobile(
    val isdCode: String,
    val phoneNumber: String
)
