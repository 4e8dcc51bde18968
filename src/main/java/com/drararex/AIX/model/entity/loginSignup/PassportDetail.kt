/*
 * Passport fields are required strings, except the issue date, which is typed Any and accepts any
 * value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PassportDetail(
    val passport: String,
    val passportIDExpiryDate: String,
    val passportIDIssueDate: Any,
    val passportIDIssuePlace: String
)
