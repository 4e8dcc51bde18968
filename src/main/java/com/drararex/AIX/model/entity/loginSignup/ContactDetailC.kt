/*
 * Contact name, ISD code and phone number as strings; areaCode takes any non-null value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ContactDetailC(
    val areaCode: Any,
    val contactPersonName: String,
    val isdCode: String,
    val phoneNumber: String
)
