/*
 * Bundles brand data with the loyalCustomer and programId strings; all three are required and
 * non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateNeuPassProfileRequest(
    val brandData: BrandDataNeuPass,
    val loyalCustomer: String,
    val programId: String
)
