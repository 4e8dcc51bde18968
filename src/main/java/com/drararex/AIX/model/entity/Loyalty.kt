/*
 * Loyalty data with a nullable list of loyalty types and two messages typed Any.
 */
package com.drararex.AIX.model.entity

data class Loyalty(
    val loyaltyType: List<LoyaltyType>?,
    val tataNeuMsg1: Any,
    val tataNeuMsg2: Any
)
