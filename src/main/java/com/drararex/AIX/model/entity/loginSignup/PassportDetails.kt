/*
 * Matches PassportDetailC field for field: four nullable strings defaulting to null, so any value
 * left out stays null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PassportDetails(
    val passport: String? = null,
    val passportIDExpiryDate: String? = null,
    val passportIDIssueDate: String? = null,
    val passportIDIssuePlace: String? = null
)
