package com.drararex.AIX.model.entity.loginSignup

/**
 * A loyalty points summary of the customer: the current slab (tier) and its number.
 */
data class PointsSummary(
    val currentSlab: String?,
    val slabSNo: String?,
    // The customer-fetch (Capillary) summary also names the next slab, the gap to it and the
    // current slab's expiry (DetailsLoyaltyFragment).
    val nextSlab: String,
    val gap_to_upgrade: GapToUpgrade,
    val slabExpiryDate: String
)
