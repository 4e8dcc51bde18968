/*
 * Holds passport, expiry date and issue place as nullable strings, each null by default.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdatePassportDetail(
    val passport: String? = null,
    val passportIDExpiryDate: String? = null,
    val passportIDIssuePlace: String? = null
)
