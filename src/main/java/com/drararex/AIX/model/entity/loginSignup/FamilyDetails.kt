/*
 * Holds one family member's identity and contact fields as an immutable value.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Only id, dob, passportDetail, relationship and gender default to null; every other field is
 * required.
 */
data class FamilyDetails(
	val id: String?=null,
	val dob: String?=null,
	val emailId: String,
	val emergencyContactFlag: String,
	val familyName: String,
	val givenName: String,
	val isdCode: String,
	val passportDetail: PassportDetails?=null,
	val phoneNumber: String,
	val relationship: String?=null,
	val salutation: String,
	val gender: String?=null
)
