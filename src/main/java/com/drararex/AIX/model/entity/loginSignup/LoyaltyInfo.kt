/*
 * Carries loyalty account values as non-null strings, except loyaltyPoints, which is a Double.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyaltyInfo(
    val currentSlab: String,
    val externalId: String,
    val lifeTimePoints: String,
    val loyaltyPoints: Double,
    val promisedPoints: String,
    val slabExpiryDate: String,
    val slabSNo: String
)
