/*
 * Holds a member's current tier, its dates and loyalty flag, all as plain strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class TierInfo(
    val currentSlab: String,
    val effectiveDate: String,
    val loyalCustomer: String,
    val slabExpiryDate: String
)
