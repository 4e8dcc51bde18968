/*
 * Holds one family member's record: identity, contact, passport and relationship fields are fixed
 * at construction, while passenger type, loyalty, customer number and the neu plan fields stay
 * mutable.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.drararex.AIX.model.utility.PassengerType

/**
 * Omitted trailing arguments default to PassengerType.ADULT, empty strings and
 * isValidatedPassenger true, and data-class equality compares every field, including the nested
 * passport detail.
 */
data class FamilyDetailC(
    val dob: String,
    val emailId: String,
    val emergencyContactFlag: String,
    val familyName: String,
    val gender: String,
    val givenName: String,
    val id: String,
    val isdCode: String,
    val passportDetail: PassportDetailsC,
    val phoneNumber: String,
    val relationship: String,
    var salutation: String,
    var passengerType: PassengerType?=PassengerType.ADULT,
    var loyaltyTierSNo: String ?="",
    var loyaltySlabName: String ?="",
    var isValidatedPassenger: Boolean = true,
    var customerNumber: String ?="",
    var neuEndDate: String ?="",
    var neuPlanName: String ?="",
    var neuStartDate: String ?="",
    var neuStatus: String ?=""
)
