/*
 * Same phone fields as CheckPhoneRequest, plus an Int clientId placed first.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CheckPhoneNeuPassRequest(
    val clientId: Int,
    val countryCode: String,
    val phone: String,
    val sendOtp: Boolean
)
