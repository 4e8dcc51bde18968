/*
 * Holds a member's loyalty values as immutable strings: slab, points totals and slab expiry.
 */
package com.drararex.AIX.model.entity

data class LoyaltyInfo(
    val currentSlab: String,
    val externalId: String,
    val lifeTimePoints: String,
    val loyaltyPoints: String,
    val promisedPoints: String,
    val slabExpiryDate: String,
    val slabSNo: String
)
