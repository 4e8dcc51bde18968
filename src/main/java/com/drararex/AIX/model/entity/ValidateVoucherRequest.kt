/*
 * Immutable request carrying a referenceCode and an overrideRestrictions flag, both required.
 */
package com.drararex.AIX.model.entity

data class ValidateVoucherRequest(
    val referenceCode: String,
    val overrideRestrictions: Boolean
)
