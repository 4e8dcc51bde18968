/*
 * Holds a country code, mobile number and pnr as immutable strings with data-class equality.
 */
package com.drararex.AIX.model.entity.retroClaim

data class ProcessRetroClaimEntity(
    val countryCode: String,
    val mobileNumber: String,
    val pnr: String
)
