package com.drararex.AIX.model.entity.loginSignup

/**
 * A loyalty points summary of the customer: the current slab (tier) and its number.
 */
data class PointsSummary(
    val currentSlab: String?,
    val slabSNo: String?
)
