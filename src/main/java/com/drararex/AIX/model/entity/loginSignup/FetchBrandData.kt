/*
 * Groups one customer's brand profile with its consent, emergency contact and family list into one
 * immutable value, with both dates kept as plain strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class FetchBrandData(
    val aaiNSKCustomerNumber: String,
    val aaiPersonKey: String,
    val brandActivationStatus: String,
    val consent: FetchConsent,
    val createdDate: String,
    val emergencyContact: EmergencyContact,
    val familyDetails: List<FamilyDetail>,
    val modifiedDate: String
)
