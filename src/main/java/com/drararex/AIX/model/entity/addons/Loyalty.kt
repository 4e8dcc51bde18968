/*
 * Every field is nullable, including the list itself, so callers must handle null before reading
 * tiers or messages.
 */
package com.drararex.AIX.model.entity.addons

data class Loyalty(
    val loyaltyType: List<LoyaltyType>?,
    val tataNeuMsg1: String?,
    val tataNeuMsg2: String?
)
