/*
 * All four passport fields are nullable and default to null, so any subset can be set and the rest
 * left empty.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PassportDetailC(
    val passport: String? = null,
    val passportIDExpiryDate: String? = null,
    val passportIDIssueDate: String? = null,
    val passportIDIssuePlace: String? = null
)
