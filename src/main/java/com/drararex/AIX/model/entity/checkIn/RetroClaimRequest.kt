/*
 * Groups the record locator, mobile number and country code sent for a retro claim.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroClaimRequest(
    val recordLocator: String,
    val mobileNumber: String,
    val countryCode: String

)
