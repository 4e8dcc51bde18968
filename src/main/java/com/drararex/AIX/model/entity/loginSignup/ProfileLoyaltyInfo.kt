/*
 * Holds loyalty slab details as two non-null strings; slabSNo is text, not a number.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ProfileLoyaltyInfo(
    val currentSlab: String,
    val slabSNo: String
)
