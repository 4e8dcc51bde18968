/*
 * Holds a mobile number as two strings, keeping the ISD dialling code separate from phoneNumber.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyalPrimaryMobile(
    val isdCode: String,
    val phoneNumber: String
)
