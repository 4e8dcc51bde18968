/*
 * Immutable contact record with address, name, email and phones; only companyName may be omitted,
 * defaulting to null.
 */
package com.drararex.AIX.model.entity.checkIn

data class P(
    val address: AddressXX,
    val companyName: String? = null,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: Any,
    val distributionOption: Int,
    val emailAddress: String,
    val name: NameXX,
    val notificationPreference: Int,
    val phoneNumbers: List<PhoneNumberXX>,
    val sourceOrganization: Any
)
