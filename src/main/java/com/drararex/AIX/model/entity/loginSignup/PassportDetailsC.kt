/*
 * Has the same shape as PassportDetail: required strings, with the issue date typed Any.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PassportDetailsC(
    val passport: String,
    val passportIDExpiryDate: String,
    val passportIDIssueDate: Any,
    val passportIDIssuePlace: String
)
