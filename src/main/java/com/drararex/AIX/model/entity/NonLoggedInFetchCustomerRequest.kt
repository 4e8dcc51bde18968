/*
 * Holds a country code and a mobile number as separate, non-null strings.
 */
package com.drararex.AIX.model.entity

data class NonLoggedInFetchCustomerRequest(
    val countryCode: String,
    val mobileNumber: String
)
