package com.drararex.AIX.model.entity.loginSignup

import com.drararex.AIX.model.utility.PassengerType

/**
 * (Login) Model to Store the Family Member Details
 */

data class FamilyDetail (
    val dob: String,
    val familyName: String,
    var gender: String,
    val givenName: String,
    val id: String,
    val isdCode: String,
    val passportDetail: Any,
    val phoneNumber: String,
    var passengerType: PassengerType? = PassengerType.ADULT,
    var loyaltyTierSNo: String? = "",
    var loyaltySlabName:String? = "",
    var isValidatedPassenger : Boolean = true,
    var customerNumber : String? = ""
)
