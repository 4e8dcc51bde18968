/*
 * Describes one family member; only id and the untyped passportDetail may be null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateFamilyDetail(
    val dob: String,
    val familyName: String,
    val gender: String,
    val givenName: String,
    val id: String? = null,
    val isdCode: String,
    val passportDetail: Any? = null,
    val phoneNumber: String
)
