/*
 * Holds a profile check result: whether date of birth, email and title match, with brand and
 * loyalty data; neuPassInfo defaults to null and salutation to empty.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ValidateProfileResponse(
    val brandData: ProfileBrandData,
    val isDobSame: Boolean,
    val isEmailSame: Boolean,
    val isTitleSame: Boolean,
    val isValidPassenger: Boolean,
    val loyalCustomer: String,
    val loyaltyInfo: List<ProfileLoyaltyInfo>,
    val neuPassInfo: NeuPassInfoV? = null,
    val salutation: String = ""
)
